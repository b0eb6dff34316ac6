package backend;

import java.util.HashMap;
import java.util.Map;

/** Test helper: an endpoint fails (404, a network error to the app), refuses (000001, no data) or answers as given, until the test ends. */
public class Outage {
    static final Map<String, Backend.Endpoint> saved = new HashMap<String, Backend.Endpoint>();

    public static void down(String name) {
        swap(name, p -> null);
    }

    public static void refuse(String name) {
        swap(name, p -> Backend.reply("000001", "失败"));
    }

    public static void swap(String name, Backend.Endpoint e) {
        synchronized (Backend.class) {
            if (!saved.containsKey(name)) saved.put(name, Backend.endpoints.get(name));
            Backend.endpoints.put(name, e);
        }
    }

    public static void end() {
        synchronized (Backend.class) {
            Backend.endpoints.putAll(saved);
            saved.clear();
        }
    }
}
