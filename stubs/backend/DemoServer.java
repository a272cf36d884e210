// Stand-in for the app's backend (DemoApi), which can't be had here: a small HTTP server on this machine that keeps
// its data in memory, seeded from backend/data.json, and computes each answer from that data and the request.
package backend;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The core of the server: routing, the signature check, the data and the helpers that the areas share. Each area
 * (Account, Home, ...) is a class of this package that registers its paths with {@link #route} in its constructor,
 * and is created by one line in this constructor. Handlers run one at a time on the server's thread.
 */
public class DemoServer {

    /** The app's text for a session that is no longer valid (R.string.logout): it then asks the user to sign in. */
    static final String LOGGED_OUT = "\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";

    private final HttpServer http;
    /** The data: data.json as loaded, changed by the requests. Records are arrays of objects under a key. */
    final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final RoomServer room;
    /** The account's paths, whose keys other areas use to read the passwords that the app encrypts. */
    final Account account;

    private DemoServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        room = new RoomServer(data);
        room.register(http);
        account = new Account(this);
        new Courses(this, http);
        new Exams(this);
        new Home(this);
        new Media(this, http);
        new News(this);
        new Notices(this);
        new Pages(this, http);
        new Profile(this);
        new Experts(this);
        new Orders(this);
        new Promotion(this);
        new Community(this);
        new Lives(this);
    }

    /** Starts a server with the seed data on a free port of this machine. */
    public static DemoServer start() throws IOException {
        try (InputStream in = DemoServer.class.getResourceAsStream("data.json")) {
            DemoServer server = new DemoServer(JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            server.room.start();
            server.http.start();
            return server;
        }
    }

    /** The server's address, ending with "/". */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** The server's data, for tests: what the app changed, and seed values a test changes before it runs. */
    public JsonObject data() {
        return data;
    }

    /** How many requests the server has had. */
    public int requestCount() {
        return requests.get();
    }

    /** The live-classroom module's server (its HTTP paths and the room's WebSocket server), for tests. */
    public RoomServer room() {
        return room;
    }

    public void stop() {
        room.stop();
        http.stop(0);
    }

    /** Answers a path (as DemoApi names it, with or without its leading "/") with a handler of the form fields. */
    void route(String path, Function<Map<String, String>, JsonObject> handler) {
        routes.put(path.replaceFirst("^/+", ""), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = form(exchange);
        Function<Map<String, String>, JsonObject> route = routes.get(path);
        JsonObject answer;
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (!signed(params)) {
            answer = fail("sign error");
        } else {
            try {
                answer = route.apply(params);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail(e.toString());
            }
        }
        send(exchange, 200, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The files of the multipart form handled last on this thread: each file part's file name and bytes. */
    static final ThreadLocal<Map<String, byte[]>> FILES = ThreadLocal.withInitial(LinkedHashMap::new);

    /** The request's query and form fields (of a URL-encoded or a multipart form), sorted by name. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(bytes);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        FILES.get().clear();
        if (!type.startsWith("multipart/form-data")) {
            params.putAll(parse(bytes.toString(StandardCharsets.UTF_8)));
            return params;
        }
        String body = bytes.toString(StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                if (file.find()) {
                    FILES.get().put(file.group(1), value);
                } else {
                    params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** The fields of a URL-encoded text such as a query. */
    static Map<String, String> parse(String text) {
        Map<String, String> params = new TreeMap<>();
        if (text == null) {
            return params;
        }
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * The app signs its fields, sorted by name as name=value joined by "&", followed by its key, with MD5; the key
     * itself and the session token (which BaseActivity adds outside the signed fields) are not signed.
     */
    private boolean signed(Map<String, String> params) {
        String key = params.get("privateKey");
        if (key == null || !key.equals(data.get("appKey").getAsString())) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("privateKey") && !e.getKey().equals("token")) {
                text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(text + key).equals(params.get("sign"));
    }

    /** A success answer as PublicEntity/BaseBean read it. */
    static JsonObject ok(JsonElement entity) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("entity", entity);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    /** The records under a key of the data (an array of objects; created empty when the data has none yet). */
    JsonArray records(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The records under a key whose field has the value (compared as text), in their order. */
    List<JsonObject> where(String key, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : records(key)) {
            if (str(element.getAsJsonObject(), field).equals(String.valueOf(value))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The record under a key with this id, or null. */
    JsonObject byId(String key, Object id) {
        List<JsonObject> found = where(key, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** An id for a new record under a key: one more than the largest there. */
    int nextId(String key) {
        int max = 0;
        for (JsonElement element : records(key)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /**
     * One page of a list, by the request's currentPage (from 1) and the data's pageSize, in the page shape of the
     * app's entities: list, pageNum/currentPage, pageSize, size, total, pages, hasNextPage.
     */
    JsonObject page(List<? extends JsonElement> items, Map<String, String> params) {
        int size = data.has("pageSize") ? data.get("pageSize").getAsInt() : 10;
        int current;
        try {
            current = Math.max(1, Integer.parseInt(params.getOrDefault("currentPage", "1")));
        } catch (NumberFormatException e) {
            current = 1;
        }
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(items.size(), current * size); i++) {
            list.add(items.get(i));
        }
        int pages = (items.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", current);
        page.addProperty("currentPage", current);
        page.addProperty("pageSize", size);
        page.addProperty("size", list.size());
        page.addProperty("total", items.size());
        page.addProperty("pages", pages);
        page.addProperty("hasNextPage", current < pages);
        return page;
    }

    /** The user of the request's userId field, or null (no one is signed in: the app sends 0). */
    JsonObject user(Map<String, String> params) {
        return byId("users", params.getOrDefault("userId", ""));
    }

    /** The user whose mobile, email or nickname is the account, or null. */
    JsonObject userByAccount(String account) {
        for (JsonElement element : records("users")) {
            JsonObject user = element.getAsJsonObject();
            for (String field : new String[]{"mobile", "email", "nickname"}) {
                if (user.has(field) && user.get(field).getAsString().equals(account)) {
                    return user;
                }
            }
        }
        return null;
    }

    /** A user as the app may see it: every field but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** Opens a session for a signed-in user: the sessionId that the app keeps as its token. */
    String openSession(JsonObject user) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, user);
        return id;
    }

    /** The user of a session (the app's token or sessionId field), or null. */
    JsonObject userBySession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /** The server's start in seconds; times in the data (the rooms' beginOffsetSeconds, ...) count from it. */
    long startSeconds() {
        return room.startSeconds();
    }

    /** A time (in seconds) as the app's entities give it: "yyyy-MM-dd HH:mm:ss". */
    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** Now, in seconds. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A field as text ("" when absent or null). */
    static String str(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
