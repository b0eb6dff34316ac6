package backend;

import com.google.gson.JsonObject;

/** Test helper: adds copies of a seeded row under new ids (id-1, id-2, ...), e.g. customers enough to page, or sets a field of one. */
public class Seed {
    public static void copies(String table, String idField, String id, int n) {
        JsonObject row = Backend.find(table, idField, id);
        for (int i = 1; i <= n; i++) {
            JsonObject copy = row.deepCopy();
            copy.addProperty(idField, id + "-" + i);
            Backend.add(table, copy);
        }
    }

    public static void set(String table, String idField, String id, String field, String value) {
        Backend.find(table, idField, id).addProperty(field, value);
    }
}
