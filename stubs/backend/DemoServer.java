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
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.crypto.Cipher;

public class DemoServer {

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final Map<String, KeyPair> rsaKeys = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final RoomServer room;

    private DemoServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        room = new RoomServer(data);
        room.register(http);
        routes.put("api/user/getKeyMap", this::keyMap);
        routes.put("api/user/login", this::login);
        routes.put("api/user/thirdPartySwitch", p -> ok(data.getAsJsonObject("thirdPartySwitch")));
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
            answer = route.apply(params);
        }
        send(exchange, 200, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The request's query and form fields, sorted by name. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(bytes);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(bytes.toString(StandardCharsets.UTF_8)));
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

    /** The app signs its fields, sorted by name as name=value joined by "&", followed by its key, with MD5. */
    private boolean signed(Map<String, String> params) {
        String key = params.get("privateKey");
        if (key == null || !key.equals(data.get("appKey").getAsString())) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("privateKey")) {
                text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(text + key).equals(params.get("sign"));
    }

    private JsonObject keyMap(Map<String, String> params) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            String sign = UUID.randomUUID().toString();
            rsaKeys.put(sign, pair);
            JsonObject entity = new JsonObject();
            entity.addProperty("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            entity.addProperty("sign", sign);
            return ok(entity);
        } catch (Exception e) {
            return fail(e.getMessage());
        }
    }

    private JsonObject login(Map<String, String> params) {
        KeyPair pair = rsaKeys.remove(params.get("rsaSign"));
        if (pair == null) {
            return fail("key expired");
        }
        String password;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            password = new String(cipher.doFinal(Base64.getDecoder().decode(params.get("userPassword"))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fail("password unreadable");
        }
        JsonObject user = user(params.get("account"));
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return fail("wrong account or password");
        }
        JsonObject answer = ok(publicUser(user));
        answer.addProperty("sessionId", UUID.randomUUID().toString());
        return answer;
    }

    /** The user whose mobile, email or nickname is the account. */
    private JsonObject user(String account) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            for (String field : new String[]{"mobile", "email", "nickname"}) {
                if (user.has(field) && user.get(field).getAsString().equals(account)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject ok(JsonElement entity) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("entity", entity);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static String md5(String text) {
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
