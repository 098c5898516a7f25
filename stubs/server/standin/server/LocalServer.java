/*
 * Stand-in for the app's REST server, its web pages and its file store; not the real service.
 * Answers the calls of the app's Retrofit interfaces in the JSON shapes of its model classes, keeps
 * per-user state in memory and serves the WebView pages. Run alone:
 *   java -cp <test-classes>:gson.jar standin.server.LocalServer [--audit id:password]...
 */
package standin.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.regex.*;

public final class LocalServer {
    public static int PORT = 18080;
    public static String BASE = "http://127.0.0.1:" + PORT + "/";
    static final Gson G = new Gson();
    static final Store S = new Store();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static HttpServer server;

    interface H { Object run(Req r) throws Exception; }

    record Route(String method, Pattern path, boolean auth, H h) {}

    record Raw(String type, byte[] bytes) {}

    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code) {
            super(code.toLowerCase().replace('_', ' '));
            this.status = status;
            this.code = code;
        }
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final byte[] body;
        final String type;
        String[] g;
        String token;
        Store.User user;
        private JsonElement json;

        Req(HttpExchange ex) throws IOException {
            body = ex.getRequestBody().readAllBytes();
            type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            form(ex.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
            String a = ex.getRequestHeaders().getFirst("Authorization");
            token = a != null ? a.replaceFirst("(?i)^bearer\\s+", "").trim() : p.get("access_token");
            user = S.byToken(token);
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String q(String k, String d) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? d : v;
        }

        int i(String k, int d) {
            try { return Integer.parseInt(p.get(k)); } catch (RuntimeException e) { return d; }
        }

        JsonElement json() {
            if (json == null) {
                try { json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); } catch (RuntimeException e) { json = null; }
                if (json == null || json.isJsonNull()) json = new JsonObject();
            }
            return json;
        }

        JsonObject b() {
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }

        String s(String k) { return str(b(), k); }
    }

    /** Tests: a JVM whose port is held by another (a parallel test run) gets its own server on a free port. */
    public static synchronized String ensureStarted() { return ensureStarted(true); }

    static synchronized String ensureStarted(boolean own) {
        if (server != null) return BASE;
        try {
            HttpServer s;
            try {
                s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException e) {
                if (!own) throw e;
                s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                PORT = s.getAddress().getPort();
                BASE = "http://127.0.0.1:" + PORT + "/";
            }
            if (ROUTES.isEmpty()) {
                Users.register();
                Records.register();
                Content.register();
                Home.register();
            }
            s.createContext("/", LocalServer::handle);
            s.start();
            server = s;
        } catch (BindException e) {
            System.err.println("stand-in: port " + PORT + " is taken, using the server already there");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return BASE;
    }

    /** Registers an id/password pair that v1/auth/android-app-audit accepts. */
    public static void addAuditAccount(String id, String password) {
        synchronized (S) { S.audit.put(id, password); }
    }

    /** Adds a banner of the given type (HOME_NOTICE, APP_HOME_MIDDLE, ...) that v1/banners/app serves from then on. */
    public static void addBanner(int id, String type, String title) {
        synchronized (S) {
            S.banners.add(obj("id", id, "title", title, "attachment", Content.attachment("banner-" + id), "deeplink", "",
                    "launchType", "WEBVIEW", "expose", true, "order", 1, "type", type));
        }
    }

    public static void main(String[] args) {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--audit") && args[i + 1].contains(":")) {
                String[] a = args[++i].split(":", 2);
                addAuditAccount(a[0], a[1]);
            }
        }
        System.out.println("stand-in server on " + ensureStarted(false));
    }

    static void on(String method, String path, boolean auth, H h) {
        ROUTES.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), auth, h));
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String m = ex.getRequestMethod(), o = ex.getRequestHeaders().getFirst("ndg-http-method");
        if ("POST".equals(m) && o != null) m = o.toUpperCase();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            Req r = new Req(ex);
            Route hit = null;
            Matcher mt = null;
            boolean pathKnown = false;
            for (Route rt : ROUTES) {
                mt = rt.path.matcher(path);
                if (!mt.matches()) continue;
                pathKnown = true;
                if (rt.method.equals(m) || rt.method.equals("*")) { hit = rt; break; }
            }
            if (hit == null) throw pathKnown ? err(405, "METHOD_NOT_ALLOWED") : err(404, "NOT_FOUND");
            if (hit.auth && r.user == null) throw err(401, "UNAUTHORIZED");
            r.g = new String[mt.groupCount()];
            for (int i = 0; i < r.g.length; i++) r.g[i] = mt.group(i + 1);
            synchronized (S) { out = hit.h.run(r); }
        } catch (ApiError e) {
            status = e.status;
            out = obj("statusCode", e.status, "errorCode", e.code, "message", e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = obj("statusCode", 500, "errorCode", "INTERNAL_SERVER_ERROR", "message", String.valueOf(e));
        }
        Raw raw = out instanceof Raw x ? x : new Raw("application/json; charset=utf-8",
                (out == null ? "{}" : out instanceof JsonElement j ? G.toJson(j) : G.toJson(out)).getBytes(StandardCharsets.UTF_8));
        System.out.println("stand-in " + m + " /" + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", raw.type());
        ex.sendResponseHeaders(status, raw.bytes().length == 0 ? -1 : raw.bytes().length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.bytes()); }
    }

    static ApiError err(int status, String code) {
        return new ApiError(status, code);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v instanceof String s) o.addProperty(k, s);
            else o.add(k, G.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray list(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    /** One 0-based page of l, by the page and pageSize parameters. */
    static JsonArray page(List<JsonObject> l, Req r, int size) {
        size = Math.max(1, r.i("pageSize", size));
        int from = Math.min(l.size(), Math.max(0, r.i("page", 0)) * size);
        return arr(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try { return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); } catch (RuntimeException x) { return 0; }
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String today() { return LocalDate.now().toString(); }

    static String now() { return TS.format(Instant.now()); }

    /** Wall-clock time, also under Robolectric (whose clock stands still for instrumented code). */
    static long millis() { return Instant.now().toEpochMilli(); }
}
