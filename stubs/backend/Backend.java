/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP(S) server on this
 * machine that answers the endpoints the app calls, from data loaded out of stubs/seed.json.
 * The hosts file stubs/hosts points the app's host names at 127.0.0.1.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** One endpoint: reads the request's parameters, answers a reply (JSON object, page, or image bytes; null for 404). */
    public interface Endpoint {
        Object answer(Map<String, String> p);
    }

    static final String DIR = System.getProperty("stubs.dir", "stubs");
    static final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    static JsonObject db;
    /** How each endpoint was last reached: scheme and method, e.g. "https POST". */
    public static final Map<String, String> calls = new HashMap<String, String>();

    static {
        Accounts.register();
        Orders.register();
        Home.register();
        Plans.register();
        MyAccount.register();
        Manage.register();
        Effect.register();
    }

    /**
     * Starts the server once per JVM and (re)loads the seed data. The server lives in the first
     * class loader that starts it; later callers, from other class loaders, reach its reload
     * through the system properties.
     */
    public static synchronized void start() throws Exception {
        Object reload = System.getProperties().get("backend.reload");
        if (reload != null) {
            ((Runnable) reload).run();
            return;
        }
        load();
        // Listens where the hosts file points the app's host names (127.0.0.1 in stubs/hosts).
        InetAddress address = InetAddress.getByName("admin.backend.example");
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        http.createContext("/", Backend::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(DIR + "/backend.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", Backend::handle);
        https.start();
        System.getProperties().put("backend.reload", (Runnable) Backend::load);
    }

    static synchronized void load() {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(DIR + "/seed.json"), StandardCharsets.UTF_8)) {
            db = new Gson().fromJson(in, JsonObject.class);
            Accounts.codes.clear();
            Accounts.sends.clear();
            calls.clear();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<String, String>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            String name = path.substring(path.lastIndexOf('/') + 1);
            Endpoint e = endpoints.get(name);
            Object reply;
            synchronized (Backend.class) {
                calls.put(name, (ex instanceof HttpsExchange ? "https " : "http ") + ex.getRequestMethod());
                reply = e == null ? null : e.answer(p);
            }
            byte[] body = reply instanceof byte[] ? (byte[]) reply : (reply instanceof String ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception err) {
            err.printStackTrace();
            ex.close();
        }
    }

    static void parse(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- replies ----

    /** 000000 with data.key = value; number is the list's size, or the total given. */
    static JsonObject ok(String message, String key, Object value, Object number) {
        JsonObject r = reply("000000", message);
        JsonObject data = new JsonObject();
        if (key != null) data.add(key, new Gson().toJsonTree(value));
        r.add("data", data);
        if (number != null) r.addProperty("number", number.toString());
        return r;
    }

    static JsonObject ok(String key, Object value) {
        return ok("成功", key, value, value instanceof List ? ((List<?>) value).size() : null);
    }

    static JsonObject reply(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    // ---- data ----

    static List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (!db.has(table)) db.add(table, new JsonArray());
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject find(String table, String field, String value) {
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(s(o, field))) return o;
        }
        return null;
    }

    static void add(String table, JsonObject row) {
        rows(table);
        db.getAsJsonArray(table).add(row);
    }

    static String s(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    static String newId(String table) {
        return table + "-" + (rows(table).size() + 1);
    }
}
