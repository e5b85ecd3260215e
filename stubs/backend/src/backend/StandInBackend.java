/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK HttpServer + Gson)
 * that answers the app's POST /api/<name> form calls and GET /files/<name> from the data file
 * /backend.json on the class path (stubs/backend/data/backend.json). Every answer is computed from
 * that data and the request; tokens, push tokens and watch percents live in memory per start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInBackend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** URL keys of settings / settings.general that the data gives relative, with the path they hang under. */
    private static final Map<String, String> URL_KEYS = Map.of("file_url", "", "server_url", "",
            "base_url_dictionary", "", "raychat_link", "", "btn_reg_link", "", "rules_url", "",
            "new_app_url", "files/");
    private static final List<String> SECTIONS = List.of("sliders", "banners", "special_offers", "ads",
            "trainings", "shop_products", "categories", "free_files", "hashtags", "teachers", "stories", "blogs");

    private final JsonObject data;
    private final int perPage;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, String> liveTokens = new ConcurrentHashMap<>();   // api token -> user uuid
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();   // user uuid -> push token
    private final Map<String, Map<String, JsonObject>> percents = new ConcurrentHashMap<>(); // user -> file -> {percent, counter}
    private final Map<String, Integer> failNext = new ConcurrentHashMap<>();    // endpoint -> status code
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();    // endpoint -> calls so far
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>(); // endpoint -> latch its next call waits for

    /** An answer that is not the normal one (401, 400, ...), thrown from deep inside a handler. */
    private static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject body;

        Halt(int code, String message) {
            super(null, null, false, false);
            this.code = code;
            this.body = message == null ? obj("status", false) : obj("status", false, "message", message);
        }
    }

    private StandInBackend(int port) throws IOException {
        try (InputStream in = StandInBackend.class.getResourceAsStream("/backend.json")) {
            if (in == null) throw new IOException("backend.json not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        perPage = data.get("per_page").getAsInt();
        for (JsonElement u : data.getAsJsonArray("users"))
            liveTokens.put(str(u.getAsJsonObject(), "api_token"), str(u.getAsJsonObject(), "uuid"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh copy of the data. */
    public static StandInBackend start(int port) throws IOException {
        StandInBackend backend = new StandInBackend(port);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The next call to /api/{endpoint} answers {@code code} with {"status":false}. */
    public void failNext(String endpoint, int code) {
        failNext.put(endpoint, code);
    }

    /** The next call to /api/{endpoint} waits (ten seconds at most) until release is counted down. */
    public void holdNext(String endpoint, CountDownLatch release) {
        holds.put(endpoint, release);
    }

    /** The live data the answers are computed from; tests change it to vary what the server sends. */
    public JsonObject data() {
        return data;
    }

    /** How many calls /api/{endpoint} has had. */
    public int requests(String endpoint) {
        return requests.getOrDefault(endpoint, 0);
    }

    /** What set_percent_file stored for the user: file uuid -> {"percent":..,"counter":..}. */
    public Map<String, JsonObject> percents(String userUuid) {
        return Map.copyOf(percents.getOrDefault(userUuid, Map.of()));
    }

    /** The push token the user last sent, or null. */
    public String pushToken(String userUuid) {
        return pushTokens.get(userUuid);
    }

    public static void main(String[] args) throws IOException {
        StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
            int code = 200;
            JsonElement body;
            if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                JsonElement file = data.getAsJsonObject("files").get(path.substring("/files/".length()));
                if (file != null) {
                    send(ex, 200, "application/octet-stream", file.getAsString().getBytes(UTF_8));
                    return;
                }
                code = 404;
                body = obj("status", false, "message", "not found");
            } else if (path.startsWith("/api/") && ex.getRequestMethod().equals("POST")) {
                String name = path.substring("/api/".length());
                requests.merge(name, 1, Integer::sum);
                Integer failure = failNext.remove(name);
                CountDownLatch hold = holds.remove(name);
                try {
                    if (hold != null) hold.await(10, TimeUnit.SECONDS);
                    if (failure != null) throw new Halt(failure, null);
                    body = api(name, form(new String(ex.getRequestBody().readAllBytes(), UTF_8)), host);
                    if (name.equals("logout")) code = 201; // the one endpoint answering 201
                } catch (Halt h) {
                    code = h.code;
                    body = h.body;
                } catch (RuntimeException | InterruptedException e) {
                    code = 500;
                    body = obj("status", false, "message", String.valueOf(e));
                }
            } else {
                code = 404;
                body = obj("status", false, "message", "not found");
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            f.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return f;
    }

    // ---- endpoints ----

    private JsonElement api(String name, Map<String, String> f, String host) {
        if (SECTIONS.contains(name))
            return obj("data", data.get(name));
        switch (name) {
            case "educational_channels":
                guestOrUser(f, "uuid", "api_token");
                return obj("status", true, "data", data.get("educational_channels"));
            case "set_percent_file": {
                JsonObject user = user(f, "user_uuid", "user_token");
                JsonArray entries = percentEntries(f.getOrDefault("array_json", ""));
                Map<String, JsonObject> stored = percents.computeIfAbsent(str(user, "uuid"), k -> new ConcurrentHashMap<>());
                for (JsonElement e : entries) {
                    JsonObject o = e.getAsJsonObject();
                    stored.put(str(o, "file_uuid"), obj("percent", o.get("percent"), "counter", o.get("counter")));
                }
                return obj("status", true, "message", "stored " + entries.size());
            }
            case "settings":
                return obj("sort_config", data.get("sort_config"), "settings", settings(host),
                        "dashboard_buttons", data.get("dashboard_buttons"));
            case "configs":
                return data.get("configs");
            case "channels": {
                JsonObject user = user(f, "uuid", "api_token");
                Map<String, String> seen = seenDates(f.get("date"));
                JsonArray items = new JsonArray();
                for (JsonElement e : channels(user)) {
                    JsonObject c = e.getAsJsonObject();
                    items.add(obj("uuid", c.get("uuid"), "title", c.get("title"), "image", c.get("image"),
                            "last_update_message", c.get("last_update_message"), "count", newPosts(c, seen)));
                }
                return paged(items, f);
            }
            case "logout":
                user(f, "uuid", "api_token");
                liveTokens.remove(f.get("api_token"));
                return obj("status", true);
            case "user_results":
            case "user_results_webinar": {
                user(f, "uuid", "api_token");
                String product = f.getOrDefault("user_id", "");
                JsonArray items = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(name))
                    if (product.isEmpty() || product.equals(str(e.getAsJsonObject(), "product_uuid"))) items.add(e);
                return paged(items, f);
            }
            case "product_files": {
                guestOrUser(f, "uuid", "api_token");
                String product = f.getOrDefault("product_uuid", "");
                if (!product.isEmpty() && !has("trainings", product) && !has("categories", product))
                    throw new Halt(404, "unknown product");
                // a training's uuid lists its files, a category's the files of its trainings
                JsonArray items = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("trainings"))
                    if (product.isEmpty() || product.equals(str(e.getAsJsonObject(), "uuid"))
                            || product.equals(str(e.getAsJsonObject(), "category_uuid")))
                        items.addAll(e.getAsJsonObject().getAsJsonArray("files"));
                JsonObject page = paged(items, f);
                return obj("data", obj("list", page.get("data"), "meta", page.get("meta")));
            }
            case "trainings_all":
                guestOrUser(f, "uuid", "api_token");
                return paged(data.getAsJsonArray("trainings"), f);
            case "home":
                return home(f, host);
            case "push_token": {
                JsonObject user = user(f, "uuid", "api_token");
                pushTokens.put(str(user, "uuid"), f.getOrDefault("push_token", ""));
                return obj("status", true);
            }
            default:
                throw new Halt(404, "unknown endpoint");
        }
    }

    private JsonObject home(Map<String, String> f, String host) {
        JsonObject user = guestOrUser(f, "uuid", "api_token");
        if (user != null && user.get("blocked").getAsBoolean()) throw new Halt(403, "user blocked");
        for (JsonElement d : data.getAsJsonArray("removed_devices"))
            if (d.getAsString().equals(f.get("android_id"))) throw new Halt(410, "device removed");
        int channelCount = 0;
        if (user != null) {
            Map<String, String> seen = seenDates(f.get("last_update"));
            for (JsonElement c : channels(user)) channelCount += newPosts(c.getAsJsonObject(), seen);
        }
        return obj("settings", settings(host), "channel_count", channelCount,
                "forum_count", user == null ? 0 : user.get("forum_count").getAsInt(),
                "message_count", user == null ? 0 : user.get("message_count").getAsInt(),
                "current_time", Instant.now().getEpochSecond(),
                "wallet", user == null ? "0" : str(user, "wallet"),
                "dashboard_buttons", data.get("dashboard_buttons"));
    }

    // ---- users and tokens ----

    /** The user owning a live token that matches the given uuid; 401 otherwise. */
    private JsonObject user(Map<String, String> f, String uuidField, String tokenField) {
        String owner = liveTokens.get(f.getOrDefault(tokenField, ""));
        if (owner == null || !owner.equals(f.get(uuidField))) throw new Halt(401, "unauthorized");
        for (JsonElement u : data.getAsJsonArray("users"))
            if (owner.equals(str(u.getAsJsonObject(), "uuid"))) return u.getAsJsonObject();
        throw new Halt(401, "unauthorized");
    }

    /** null for a guest (empty token); a non-empty token must be valid as for user(). */
    private JsonObject guestOrUser(Map<String, String> f, String uuidField, String tokenField) {
        return f.getOrDefault(tokenField, "").isEmpty() ? null : user(f, uuidField, tokenField);
    }

    // ---- helpers ----

    /** A copy of settings with the relative URLs made absolute for the Host the request came to. */
    private JsonObject settings(String host) {
        JsonObject s = data.getAsJsonObject("settings").deepCopy();
        for (JsonObject o : List.of(s, s.getAsJsonObject("general")))
            URL_KEYS.forEach((key, under) -> {
                String v = o.has(key) ? o.get(key).getAsString() : "";
                if (!v.isEmpty() && !v.contains("://")) o.addProperty(key, "http://" + host + "/" + under + v);
            });
        return s;
    }

    private boolean has(String list, String uuid) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) return true;
        return false;
    }

    /** {"data":[page k],"meta":{per_page}} for the form's 1-based page. */
    private JsonObject paged(JsonArray items, Map<String, String> f) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) slice.add(items.get(i));
        return obj("data", slice, "meta", obj("per_page", perPage));
    }

    /** The data's channels, none for a user marked "no_channels". */
    private JsonArray channels(JsonObject user) {
        return user.has("no_channels") && user.get("no_channels").getAsBoolean() ? new JsonArray() : data.getAsJsonArray("channels");
    }

    /** channel uuid -> updated_at from the app's JSON array (absent or "" = nothing sent); else 400. */
    private static Map<String, String> seenDates(String json) {
        Map<String, String> seen = new HashMap<>();
        if (json == null || json.isBlank()) return seen;
        for (JsonElement e : parseArray(json)) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (o.has("channel_uuid") && o.has("updated_at")) seen.put(str(o, "channel_uuid"), str(o, "updated_at"));
        }
        return seen;
    }

    /** Posts created later than what the app last saw of the channel (all posts if it sent nothing). */
    private static int newPosts(JsonObject channel, Map<String, String> seen) {
        String since = seen.get(str(channel, "uuid"));
        int n = 0;
        for (JsonElement p : channel.getAsJsonArray("posts"))
            if (since == null || str(p.getAsJsonObject(), "created_at").compareTo(since) > 0) n++;
        return n;
    }

    /** set_percent_file's array_json: an array of objects each with a file_uuid; else 400. */
    private static JsonArray percentEntries(String json) {
        JsonArray entries = parseArray(json);
        for (JsonElement e : entries)
            if (!e.isJsonObject() || !e.getAsJsonObject().has("file_uuid")) throw new Halt(400, "bad array_json");
        return entries;
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Halt(400, "expected a JSON array");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from key/value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
