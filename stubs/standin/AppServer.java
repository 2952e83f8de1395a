// Stand-in for the app's server (not reachable from here): an in-memory HTTP server on 127.0.0.1 that
// answers the SAPI endpoints the jobs call, each answer computed from the requests it got before, in
// the server's {code, msg, data} wrapper. It also stores OSS object uploads (PUT /<bucket>/<key>, served
// back by GET) and answers the map place search. Each area registers its endpoints from its own class
// (AccountApi, ...); catalogue data (gifts, banners, themes, VIP plans, places) is read from standin/data.
// start() points the app at it through the base-URL settings "<API interface>.BASE_URL".
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServer {
    public static final String SAPI = "com.evsalia.secretchat.api.SAPI.BASE_URL";
    public static final String TMAP = "com.evsalia.secretchat.api.TMapAPI.BASE_URL";
    /** Rows in a page of a paged list. */
    public static final int PAGE = 10;

    /** One endpoint: computes the data of the answer from the call, or throws Failure. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** A failed answer: the server's error code and message. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request as an endpoint sees it. */
    public final class Call {
        public final String path;
        public final JsonElement body;

        Call(String path, JsonElement body) {
            this.path = path;
            this.body = body;
        }

        /** The body as an object (empty when there is none). */
        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A field of the body, or the body itself when it is a JSON string (an @Body String). */
        public String string(String field) {
            if (body != null && body.isJsonPrimitive()) {
                return body.getAsString();
            }
            JsonElement value = json().get(field);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public int integer(String field, int defaultValue) {
            JsonElement value = json().get(field);
            return value == null || value.isJsonNull() ? defaultValue : value.getAsInt();
        }

        /** The logged-in user of this app session; fails with 401 when nobody has logged in. */
        public JsonObject me() {
            JsonObject user = session == null ? null : users.get(session);
            if (user == null) {
                throw new Failure(401, "not logged in");
            }
            return user;
        }
    }

    public final Gson gson = new Gson();
    /** Users by id, each the JSON the server answers for it. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Everything else an area keeps, by name: lists of JSON records (follows, visits, gifts sent...). */
    public final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    /** The user id of the last login on this server: it serves one app. */
    public volatile String session;
    /** Every call received, path and body, oldest first. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Paths of other services (the map search), answered with the endpoint's data itself, unwrapped. */
    private final java.util.Set<String> unwrapped = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;
    private int nextId = 1000;
    /** The port of the last server: the next one takes it again, as app objects made once keep their base URL. */
    private static int port;

    /**
     * Starts a server with every area's endpoints on a free port of 127.0.0.1 and points the app's API
     * clients at it.
     */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        AccountApi.register(server);
        GiftApi.register(server);
        HomeApi.register(server);
        DatingApi.register(server);
        SettingsApi.register(server);
        WalletApi.register(server);
        ChatApi.register(server);
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (java.net.BindException e) {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        port = server.http.getAddress().getPort();
        server.http.createContext("/", server::serve);
        server.http.start();
        System.setProperty(SAPI, server.url());
        System.setProperty(TMAP, server.url());
        return server;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(SAPI);
        System.clearProperty(TMAP);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** An endpoint of another service: its data is the whole answer, without the {code, msg, data} wrapper. */
    public void onUnwrapped(String path, Endpoint endpoint) {
        unwrapped.add(path);
        on(path, endpoint);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The user with this id; fails with 404 when there is none. */
    public JsonObject user(String id) {
        JsonObject user = id == null ? null : users.get(id);
        if (user == null) {
            throw new Failure(404, "用户不存在");
        }
        return user;
    }

    /** The call's page (pageNumber from 0, PAGE rows each) of the rows, as {"list": [...]}. */
    public static JsonObject page(Call call, List<? extends JsonElement> rows) {
        int from = Math.min(call.integer("pageNumber", 0) * PAGE, rows.size());
        return list(rows.subList(from, Math.min(from + PAGE, rows.size())));
    }

    /** The items as {"list": [...]}. */
    public static JsonObject list(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("list", array);
        return list;
    }

    /** The records kept under name, made empty on first use. */
    public List<JsonObject> records(String name) {
        return records.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A stored upload, or null. */
    public byte[] file(String path) {
        return files.get(path);
    }

    /** Catalogue data from standin/data/name. */
    public JsonArray data(String name) {
        InputStream in = AppServer.class.getResourceAsStream("data/" + name);
        if (in == null) {
            throw new IllegalStateException("no data file " + name);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        String method = exchange.getRequestMethod();
        log.add(path + " " + new String(body, StandardCharsets.UTF_8));
        if (method.equals("PUT")) {
            files.put(path, body);
            reply(exchange, 200, "application/xml", new byte[0]);
            return;
        }
        Endpoint endpoint = endpoints.get(path.startsWith("/") ? path.substring(1) : path);
        if (endpoint == null) {
            byte[] file = files.get(path);
            reply(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            String text = new String(body, StandardCharsets.UTF_8);
            JsonElement json = text.isEmpty() ? null : JsonParser.parseString(text);
            if (method.equals("GET")) {
                json = query(exchange.getRequestURI().getRawQuery());
            }
            Object data = endpoint.handle(new Call(path, json));
            if (unwrapped.contains(path.substring(1))) {
                reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(data).getBytes(StandardCharsets.UTF_8));
                return;
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", gson.toJsonTree(data));
        } catch (Failure failure) {
            answer.addProperty("code", failure.code);
            answer.addProperty("msg", failure.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject query(String rawQuery) throws IOException {
        JsonObject json = new JsonObject();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                json.addProperty(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return json;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
