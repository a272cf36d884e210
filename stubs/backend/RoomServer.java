// Stand-in for the live-classroom module's server and the room's WebSocket server, which can't be had here: the
// module's HTTP paths (on DemoServer's HTTP server) and a Java-WebSocket room server on a free loopback port, both
// computing every answer from the "rooms"/"roomUsers" seed data of backend/data.json and the requests.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The live-classroom module's server.
 * <p>
 * HTTP (registered on DemoServer's HTTP server; answers are BaseResponse JSON {data, error_info:{errno, error}},
 * errno 1 meaning success):
 * <ul>
 * <li>POST /server/location: every host of the module points back at this server (the Host the request came to);</li>
 * <li>POST /edu/get-user-info, POST /course/get-account-class-info: checked against "roomUsers" and "rooms";</li>
 * <li>GET /room/server-configure (the location's ipLocation.hostHttp): the room's WebSocket server;</li>
 * <li>POST /edu/upload-pic, /upload/get-signed-url + PUT /files/..., GET /files/...: uploads kept in memory;</li>
 * <li>POST /school/add-device-check, /course/class-heartbeat, /course/class-screenshot, /course/sign-in-relay:
 * recorded;</li>
 * <li>GET /rtc/users?roomId=X: the people in the room, for the TTT and Zego SDK stand-ins.</li>
 * </ul>
 * The WebSocket protocol is the one of WebSocketService, SendUtils and RoomMessageType: a client joins a room with
 * join_req (a JoinRoomMessage) and gets join_res; the others get join_req with the newcomer's UserInfo. Other room
 * messages are passed to the other people of the room (nGroupID), or only to nDstUserID when it is set; the sender
 * does not get its own message back (the module shows its own chat messages itself). user_info_req is answered
 * with user_info_res, the heartbeat {"eType":3} with the room's user count, and a leave_req or a closed connection
 * is told to the others as leave_req. Each room's teacher (and assistant) is a participant kept by the server,
 * always present.
 */
public class RoomServer {

    /** Success. */
    private static final int ERRNO_OK = 1;
    /** No such user (user_info_res, join_res): the module shows a placeholder user. */
    private static final int ERRNO_NO_USER = 101;
    /** UID and safeKey don't match: the join screen closes (JoinEducationActivity finishes on 102). */
    private static final int ERRNO_IDENTITY = 102;
    /** No such class: the join screen stays and reports the error. */
    private static final int ERRNO_NO_CLASS = 103;
    /** The room is full (join_res): the room screen closes with RoomManager error 2104. */
    private static final int ERRNO_ROOM_FULL = 104;
    /** The account has no such class: the join screen stays and reports ERROR_CODE_COURSE_INFO_FAILED. */
    private static final int ERRNO_NOT_IN_CLASS = 106;
    /** A field the path needs is missing or unreadable. */
    private static final int ERRNO_BAD_REQUEST = 107;

    /** The path that the location answer gives as ipLocation.hostHttp. */
    private static final String SERVER_CONFIGURE_PATH = "/room/server-configure";
    /** The module uploads pictures as base64 through /edu/upload-pic when this is 0, through signed URLs when 1. */
    private static final int OSS_SUPPORTED = 0;
    /** The default video profile of the location answer. */
    private static final String VIDEO_PROFILE = "360P";
    /** The chat_req "type" of a text message. */
    private static final String CHAT_TEXT = "1";

    private final Gson gson = new Gson();
    /** Server time at start, in seconds; the seeded class times are relative to it. */
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> reports = new TreeMap<>();
    private final AtomicInteger fileIds = new AtomicInteger();
    private final Socket socket;

    public RoomServer(JsonObject data) {
        for (JsonElement element : data.getAsJsonArray("roomUsers")) {
            JsonObject user = element.getAsJsonObject();
            users.put(user.get("uid").getAsString(), user);
        }
        for (JsonElement element : data.getAsJsonArray("rooms")) {
            Room room = new Room(element.getAsJsonObject());
            rooms.put(room.id, room);
        }
        socket = new Socket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    /** Adds the module's paths to the HTTP server (DemoServer's own paths stay under "/"). */
    public void register(HttpServer http) {
        for (String prefix : new String[]{"/server/location", "/edu/", "/course/", "/school/", "/upload/",
                "/room/", "/rtc/", "/files/"}) {
            http.createContext(prefix, this::handle);
        }
    }

    /** Starts the room's WebSocket server and waits until it listens. */
    public void start() throws IOException {
        socket.setReuseAddr(true);
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("the room's WebSocket server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (socket.failure != null) {
            throw new IOException(socket.failure);
        }
    }

    /** Takes a room account that the app's server made, with the rooms (classIds) it now lets it into. */
    synchronized void admit(JsonObject roomUser) {
        String uid = str(roomUser, "uid");
        users.put(uid, roomUser);
        for (JsonElement classId : roomUser.getAsJsonArray("classIds")) {
            Room room = rooms.get(classId.getAsString());
            if (room != null) {
                room.admitted.add(uid);
            }
        }
    }

    /** The server's start, in seconds: the rooms' beginOffsetSeconds count from it. */
    long startSeconds() {
        return startSeconds;
    }

    public void stop() {
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The WebSocket server's address, as the server configure answer gives it. */
    public String socketUrl() {
        return "ws://" + socketHost() + ":" + socket.getPort();
    }

    /** Makes a user of the data (the room's teacher, or a room user admitted to it) say a text in the room. */
    public synchronized void say(String roomId, String userId, String content) {
        Room room = rooms.get(roomId);
        if (room == null || !room.admits(userId)) {
            throw new IllegalArgumentException("user " + userId + " can't speak in room " + roomId);
        }
        Member member = room.members.get(userId);
        if (member == null) {
            member = new Member(userInfo(userId, null));
            member.roomId = roomId;
            room.members.put(userId, member);
            tellOthers(room, member, userId, "join_req", member.info, "");
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("content", content);
        chat.addProperty("type", CHAT_TEXT);
        chat.addProperty("userId", userId);
        chat.addProperty("nickName", str(member.info, "nickName"));
        chat.addProperty("avatar", str(member.info, "avatar"));
        chat.addProperty("time", System.currentTimeMillis() / 1000);
        room.chat.add(chat.deepCopy());
        tellOthers(room, member, userId, "chat_req", chat, "");
    }

    /** The chat messages of a room so far (ChatMessageBean JSON: userId, nickName, content, type, time). */
    public synchronized List<JsonObject> chat(String roomId) {
        List<JsonObject> copy = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room != null) {
            for (JsonObject chat : room.chat) {
                copy.add(chat.deepCopy());
            }
        }
        return copy;
    }

    /** The ids of the people now in a room: its teacher(s) first, then the others in the order they joined. */
    public synchronized List<String> members(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.members.keySet());
    }

    /** The requests recorded on a reporting path (e.g. "/course/class-heartbeat"), as their form fields. */
    public synchronized List<JsonObject> reports(String path) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject report : reports.getOrDefault(path, new ArrayList<>())) {
            copy.add(report.deepCopy());
        }
        return copy;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String base = "http://" + host(exchange) + "/";
            if (path.startsWith("/files/")) {
                file(exchange, path, method);
                return;
            }
            String expected = path.equals(SERVER_CONFIGURE_PATH) || path.equals("/rtc/users") ? "GET" : "POST";
            if (!expected.equals(method)) {
                DemoServer.send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            Map<String, String> params = DemoServer.form(exchange);
            switch (path) {
                case "/server/location":
                    json(exchange, ok(location(exchange, base)));
                    break;
                case "/edu/get-user-info":
                    json(exchange, getUserInfo(params));
                    break;
                case "/course/get-account-class-info":
                    json(exchange, getCourseInfo(params, exchange));
                    break;
                case SERVER_CONFIGURE_PATH:
                    json(exchange, serverConfigure(params));
                    break;
                case "/edu/upload-pic":
                    json(exchange, uploadPic(params, base));
                    break;
                case "/upload/get-signed-url":
                    json(exchange, signedUrl(params, base));
                    break;
                case "/school/add-device-check":
                case "/course/class-heartbeat":
                case "/course/class-screenshot":
                case "/course/sign-in-relay":
                    json(exchange, report(path, params));
                    break;
                case "/rtc/users":
                    rtcUsers(exchange, params.get("roomId"));
                    break;
                default:
                    DemoServer.send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    /** Where the module finds the service layer, the whiteboard, the video SDK and the share pages: here. */
    private JsonObject location(HttpExchange exchange, String base) {
        JsonObject ipLocation = new JsonObject();
        ipLocation.addProperty("hostHttp", base + SERVER_CONFIGURE_PATH.substring(1));
        JsonObject sdk = new JsonObject();
        sdk.addProperty("host", hostName(host(exchange)));
        sdk.addProperty("port", String.valueOf(exchange.getLocalAddress().getPort()));
        JsonObject videoProfile = new JsonObject();
        videoProfile.addProperty("default", VIDEO_PROFILE);
        JsonObject location = new JsonObject();
        location.add("ipLocation", ipLocation);
        location.addProperty("docsWbUrl", base + "docsWb/docsWbH5/docs-wb.html");
        location.add("sdk", sdk);
        location.addProperty("serverClause", base + "clause");
        location.addProperty("classroomUrl", base + "classroom");
        location.addProperty("ossSupported", OSS_SUPPORTED);
        location.add("videoProfile", videoProfile);
        return location;
    }

    private synchronized JsonObject getUserInfo(Map<String, String> params) {
        JsonObject user = identity(params);
        if (user == null) {
            return fail(ERRNO_IDENTITY, "身份校验失败");
        }
        if (!rooms.containsKey(params.get("classId"))) {
            return fail(ERRNO_NO_CLASS, "课节不存在");
        }
        return ok(userInfo(user.get("uid").getAsString(), null));
    }

    private synchronized JsonObject getCourseInfo(Map<String, String> params, HttpExchange exchange) {
        JsonObject user = identity(params);
        if (user == null) {
            return fail(ERRNO_IDENTITY, "身份校验失败");
        }
        Room room = rooms.get(params.get("classId"));
        if (room == null) {
            return fail(ERRNO_NO_CLASS, "课节不存在");
        }
        String uid = user.get("uid").getAsString();
        if (!room.admits(uid)) {
            return fail(ERRNO_NOT_IN_CLASS, "您没有这个课节");
        }
        return ok(courseInfo(room, user, exchange));
    }

    /** CourseInfo JSON of a room, as the account sees it. */
    private JsonObject courseInfo(Room room, JsonObject user, HttpExchange exchange) {
        JsonObject data = room.data;
        long begin = startSeconds + data.get("beginOffsetSeconds").getAsLong();
        long end = begin + data.get("lengthSeconds").getAsLong();
        long now = System.currentTimeMillis() / 1000;
        String host = hostName(host(exchange));
        String base = "http://" + host(exchange) + "/";
        JsonObject teacher = users.get(room.teacherId);
        JsonObject assistant = room.assistantId.isEmpty() ? null : users.get(room.assistantId);

        JsonObject sdk = new JsonObject();
        sdk.addProperty("host", host);
        sdk.addProperty("port", String.valueOf(exchange.getLocalAddress().getPort()));
        sdk.addProperty("hostWeb", base);
        sdk.addProperty("loginToken", str(user, "safeKey"));
        JsonObject config = new JsonObject();
        config.addProperty("switchShare", data.get("switchShare").getAsInt());
        config.addProperty("heartbeatInterval", data.get("heartbeatInterval").getAsInt());
        config.addProperty("imHeartbeatInterval", data.get("imHeartbeatInterval").getAsInt());
        config.addProperty("sdkType", data.get("sdkType").getAsInt());
        config.add("sdk", sdk);
        config.addProperty("recordFullScreen", 0);

        JsonObject course = new JsonObject();
        course.addProperty("appId", str(data, "appId"));
        course.addProperty("course_id", str(data, "courseId"));
        course.addProperty("class_id", room.id);
        course.addProperty("course_name", str(data, "courseName"));
        course.addProperty("class_name", str(data, "className"));
        course.addProperty("class_btime", String.valueOf(begin));
        course.addProperty("class_etime", String.valueOf(end));
        course.addProperty("duration", String.valueOf((end - begin) / 60));
        course.addProperty("status", now < begin ? "0" : now < end ? "1" : "2");
        course.addProperty("type", str(data, "type"));
        course.addProperty("capacity", String.valueOf(room.capacity));
        course.addProperty("notice", str(data, "notice"));
        course.addProperty("teacherId", room.teacherId);
        course.addProperty("teacher_account", room.teacherId);
        course.addProperty("teacher_name", teacher == null ? "" : str(teacher, "nickName"));
        course.addProperty("teacher_avatar", teacher == null ? "" : str(teacher, "avatar"));
        course.addProperty("assistantId", room.assistantId);
        course.addProperty("assistant_account", room.assistantId);
        course.addProperty("assistant_name", assistant == null ? "" : str(assistant, "nickName"));
        course.addProperty("assistant_avatar", assistant == null ? "" : str(assistant, "avatar"));
        course.addProperty("avatar", str(user, "avatar"));
        course.addProperty("role", str(user, "role"));
        course.addProperty("push_rtmp", "rtmp://" + host + "/live/" + room.id + "_" + user.get("uid").getAsString());
        course.addProperty("pull_rtmp", "rtmp://" + host + "/live/" + room.id);
        course.addProperty("pull_flv", base + "live/" + room.id + ".flv");
        course.addProperty("pull_m3u8", base + "live/" + room.id + ".m3u8");
        course.addProperty("room_url", base + "classroom/?code=" + room.id);
        course.addProperty("nCurrentTime", now);
        course.add("config", config);
        return course;
    }

    /** The service layer's answer: the WebSocket server of the room (ServerBean: data.roomServer.host/port). */
    private synchronized JsonObject serverConfigure(Map<String, String> params) {
        String roomId = params.getOrDefault("roomId", params.get("classId"));
        if (!rooms.containsKey(roomId)) {
            return fail(ERRNO_NO_CLASS, "教室不存在");
        }
        JsonObject roomServer = new JsonObject();
        roomServer.addProperty("host", socketHost());
        roomServer.addProperty("port", socket.getPort());
        JsonObject data = new JsonObject();
        data.add("roomServer", roomServer);
        return ok(data);
    }

    /** A picture sent as base64: kept, and served back at the URL of the answer (UploadImageBean). */
    private JsonObject uploadPic(Map<String, String> params, String base) {
        synchronized (this) {
            if (identity(params) == null) {
                return fail(ERRNO_IDENTITY, "身份校验失败");
            }
        }
        String text = params.getOrDefault("imgBase64", "");
        int comma = text.indexOf(',');
        if (text.startsWith("data:") && comma > 0) {
            text = text.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return fail(ERRNO_BAD_REQUEST, "图片为空");
        }
        String name = params.getOrDefault("type", "image") + ".jpg";
        String path = "/files/" + fileIds.incrementAndGet() + "/" + name;
        StoredFile file = new StoredFile(null);
        file.bytes = bytes;
        file.contentType = "image/jpeg";
        files.put(path, file);
        JsonObject data = new JsonObject();
        data.addProperty("url", base + path.substring(1));
        return ok(data);
    }

    /** A URL to PUT a file to (SignedUrlBean), and the URL that serves it afterwards. */
    private JsonObject signedUrl(Map<String, String> params, String base) {
        synchronized (this) {
            if (identity(params) == null) {
                return fail(ERRNO_IDENTITY, "身份校验失败");
            }
        }
        String fileName = params.getOrDefault("fileName", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (fileName.isEmpty()) {
            return fail(ERRNO_BAD_REQUEST, "文件名为空");
        }
        String path = "/files/" + fileIds.incrementAndGet() + "/" + fileName;
        String token = UUID.randomUUID().toString();
        files.put(path, new StoredFile(token));
        JsonObject data = new JsonObject();
        data.addProperty("signedUrl", base + path.substring(1) + "?signature=" + token);
        data.addProperty("contentType", "image/jpeg");
        data.addProperty("url", base + path.substring(1));
        return ok(data);
    }

    /** GET serves a kept file; PUT stores the body of a signed upload. */
    private void file(HttpExchange exchange, String path, String method) throws IOException {
        StoredFile file = files.get(path);
        if (file == null) {
            DemoServer.send(exchange, 404, "text/plain", new byte[0]);
        } else if ("PUT".equals(method)) {
            Map<String, String> query = DemoServer.parse(exchange.getRequestURI().getRawQuery());
            if (file.token == null || !file.token.equals(query.get("signature"))) {
                DemoServer.send(exchange, 403, "text/plain", new byte[0]);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            file.contentType = type == null ? "application/octet-stream" : type;
            file.bytes = body.toByteArray();
            DemoServer.send(exchange, 200, "text/plain", new byte[0]);
        } else if ("GET".equals(method) && file.bytes != null) {
            DemoServer.send(exchange, 200, file.contentType, file.bytes);
        } else {
            DemoServer.send(exchange, "GET".equals(method) ? 404 : 405, "text/plain", new byte[0]);
        }
    }

    /** Heartbeats, device checks, screenshots and sign-ins: recorded when the UID and safeKey match. */
    private synchronized JsonObject report(String path, Map<String, String> params) {
        if (identity(params) == null) {
            return fail(ERRNO_IDENTITY, "身份校验失败");
        }
        JsonObject report = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            report.addProperty(e.getKey(), e.getValue());
        }
        reports.computeIfAbsent(path, p -> new ArrayList<>()).add(report);
        return ok(new JsonObject());
    }

    /** The people of a room for the SDK stand-ins: [{"uid", "role", "name", "streamId" if they opened a camera}]. */
    private void rtcUsers(HttpExchange exchange, String roomId) throws IOException {
        JsonArray array = new JsonArray();
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null) {
                DemoServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            for (Member member : room.members.values()) {
                JsonObject user = new JsonObject();
                user.addProperty("uid", Long.parseLong(str(member.info, "id")));
                user.addProperty("role", Integer.parseInt(str(member.info, "role")));
                user.addProperty("name", str(member.info, "nickName"));
                if (!str(member.info, "mediaId").isEmpty()) {
                    user.addProperty("streamId", str(member.info, "mediaId"));
                }
                array.add(user);
            }
        }
        DemoServer.send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(array).getBytes(StandardCharsets.UTF_8));
    }

    /** The room user whose UID and safeKey are posted, or null. */
    private JsonObject identity(Map<String, String> params) {
        JsonObject user = users.get(params.get("UID"));
        if (user == null || !str(user, "safeKey").equals(params.get("safeKey"))) {
            return null;
        }
        return user;
    }

    // ---------------------------------------------------------------- WebSocket

    private synchronized void onSocketMessage(WebSocket conn, String text) {
        JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (message.has("messageType")) {
            // app_2_server_ack: the client confirms a message it got; nothing here waits for it
            return;
        }
        if (message.has("eType") && message.get("eType").getAsInt() == 3) {
            heartbeat(conn, message.has("data") ? message.getAsJsonObject("data") : new JsonObject());
            return;
        }
        JsonObject trans = message.has("mChatTransMsg") ? message.getAsJsonObject("mChatTransMsg") : null;
        if (trans == null) {
            return;
        }
        JsonObject inner;
        try {
            inner = JsonParser.parseString(str(trans, "sData")).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (trans.has("mRouterTableMsg")) {
            join(conn, trans.getAsJsonObject("mRouterTableMsg"), str(trans, "sSeqID"), inner);
            return;
        }
        String type = str(inner, "messageType");
        if ("leave_req".equals(type)) {
            leave(conn);
        } else if ("user_info_req".equals(type)) {
            userInfoRequest(conn, inner);
        } else {
            relay(conn, trans, inner, type);
        }
    }

    /** join_req: join_res to the newcomer, join_req with its UserInfo to the others (only the first time). */
    private void join(WebSocket conn, JsonObject router, String seq, JsonObject inner) {
        String roomId = str(router, "nGroupID");
        String userId = str(router, "nUserID");
        Room room = rooms.get(roomId);
        int errno = ERRNO_OK;
        String error = "";
        if (room == null) {
            errno = ERRNO_NO_CLASS;
            error = "教室不存在";
        } else if (!users.containsKey(userId)) {
            errno = ERRNO_NO_USER;
            error = "用户不存在";
        } else if (!room.admits(userId)) {
            errno = ERRNO_NO_USER;
            error = "用户不能进入这个教室";
        } else if (!room.members.containsKey(userId) && room.members.size() >= room.capacity) {
            errno = ERRNO_ROOM_FULL;
            error = "教室人数已满";
        }
        if (errno != ERRNO_OK) {
            JsonObject data = new JsonObject();
            data.addProperty("userNum", 0);
            data.add("users", new JsonArray());
            data.add("connectedUsers", new JsonArray());
            send(conn, roomId, "", userId, seq, message("join_res", data, errno, error));
            return;
        }
        Member current = conn.getAttachment();
        if (current != null && (!current.roomId.equals(roomId) || !current.id().equals(userId))) {
            leave(conn);
        }
        Member member = room.members.get(userId);
        boolean newcomer = member == null;
        if (newcomer) {
            JsonObject sent = inner.has("data") && inner.getAsJsonObject("data").has("userInfo")
                    ? inner.getAsJsonObject("data").getAsJsonObject("userInfo") : null;
            member = new Member(userInfo(userId, sent));
            room.members.put(userId, member);
        } else if (member.conn != null && member.conn != conn) {
            // the same user on a new connection (a reconnect): the old connection no longer speaks for it
            member.conn.setAttachment(null);
        }
        member.conn = conn;
        member.roomId = roomId;
        conn.setAttachment(member);
        send(conn, roomId, "", userId, seq, message("join_res", joinData(room), ERRNO_OK, ""));
        if (newcomer) {
            tellOthers(room, member, userId, "join_req", member.info, "");
        }
    }

    /** The data of join_res: the room's state and its people. */
    private JsonObject joinData(Room room) {
        JsonArray all = new JsonArray();
        JsonArray connected = new JsonArray();
        for (Member member : room.members.values()) {
            all.add(member.info.deepCopy());
            if ("connected".equals(str(member.info, "state"))) {
                connected.add(member.info.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("mode", str(room.data, "mode"));
        data.addProperty("userNum", room.members.size());
        data.addProperty("classOn", room.data.get("classOn").getAsBoolean());
        data.addProperty("chatAllBanned", room.data.get("chatAllBanned").getAsBoolean());
        data.addProperty("screenRatio", "1.7778");
        data.add("users", all);
        data.add("connectedUsers", connected);
        return data;
    }

    /** The member of this connection leaves its room; the others get leave_req. */
    private void leave(WebSocket conn) {
        Member member = conn.getAttachment();
        conn.setAttachment(null);
        if (member == null) {
            return;
        }
        Room room = rooms.get(member.roomId);
        if (room != null && room.members.get(member.id()) == member) {
            room.members.remove(member.id());
            JsonObject data = new JsonObject();
            data.addProperty("userId", member.id());
            tellOthers(room, member, member.id(), "leave_req", data, "");
        }
    }

    /** user_info_req: the asked user's UserInfo (errno 101 with data.userId for an unknown user), to the asker. */
    private void userInfoRequest(WebSocket conn, JsonObject inner) {
        Member asker = conn.getAttachment();
        if (asker == null) {
            return;
        }
        String userId = inner.has("data") ? str(inner.getAsJsonObject("data"), "userId") : "";
        Room room = rooms.get(asker.roomId);
        Member known = room == null ? null : room.members.get(userId);
        JsonObject answer;
        if (known != null) {
            answer = message("user_info_res", known.info.deepCopy(), ERRNO_OK, "");
        } else if (users.containsKey(userId)) {
            answer = message("user_info_res", userInfo(userId, null), ERRNO_OK, "");
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("userId", userId);
            answer = message("user_info_res", data, ERRNO_NO_USER, "用户不存在");
        }
        send(conn, asker.roomId, userId, asker.id(), "user_info_res-" + System.currentTimeMillis(), answer);
    }

    /** {"eType":3,"data":{"roomId"}}: answered with the room's user count. */
    private void heartbeat(WebSocket conn, JsonObject data) {
        Room room = rooms.get(str(data, "roomId"));
        if (room == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("eType", 3);
        answer.addProperty("roomId", room.id);
        answer.addProperty("userNum", room.members.size());
        conn.send(gson.toJson(answer));
    }

    /** Any other room message, from a member of that room: to nDstUserID if set, else to everyone else there. */
    private void relay(WebSocket conn, JsonObject trans, JsonObject inner, String type) {
        Member sender = conn.getAttachment();
        String roomId = str(trans, "nGroupID");
        if (sender == null || !sender.roomId.equals(roomId)) {
            return;
        }
        Room room = rooms.get(roomId);
        JsonObject data = inner.has("data") && inner.get("data").isJsonObject() ? inner.getAsJsonObject("data") : null;
        if ("chat_req".equals(type) && data != null) {
            // the chat list shows the sender's name and avatar when it doesn't know the sender
            if (str(data, "nickName").isEmpty()) {
                data.addProperty("nickName", str(sender.info, "nickName"));
            }
            if (str(data, "avatar").isEmpty()) {
                data.addProperty("avatar", str(sender.info, "avatar"));
            }
            room.chat.add(data.deepCopy());
        } else if ("control_mic_req".equals(type) && data != null && data.has("micClosed")) {
            sender.info.addProperty("micClosed", data.get("micClosed").getAsBoolean());
        } else if ("control_cam_req".equals(type) && data != null && data.has("camClosed")) {
            sender.info.addProperty("camClosed", data.get("camClosed").getAsBoolean());
        } else if ("stream_open_req".equals(type) && data != null && "camera".equals(str(data, "type"))) {
            sender.info.addProperty("mediaId", str(data, "mediaId"));
        } else if ("stream_close_req".equals(type) && data != null && "camera".equals(str(data, "type"))) {
            sender.info.remove("mediaId");
        }
        JsonObject out = trans.deepCopy();
        out.addProperty("sData", gson.toJson(inner));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("eType", 17);
        envelope.add("mChatTransMsg", out);
        String text = gson.toJson(envelope);
        Set<String> targets = targets(str(trans, "nDstUserID"));
        for (Member member : room.members.values()) {
            if (member != sender && member.conn != null && member.conn.isOpen()
                    && (targets.isEmpty() || targets.contains(member.id()))) {
                member.conn.send(text);
            }
        }
    }

    /** A message made by the server (join_req, leave_req, chat_req of a server-side participant) to the others. */
    private void tellOthers(Room room, Member from, String fromId, String type, JsonObject data, String dst) {
        JsonObject inner = message(type, data, 0, null);
        String seq = fromId + "-" + room.id + "-" + type + "-" + System.currentTimeMillis();
        for (Member member : room.members.values()) {
            if (member != from && member.conn != null && member.conn.isOpen()) {
                send(member.conn, room.id, fromId, dst, seq, inner);
            }
        }
    }

    /** Sends an inner message in the envelope that WebSocketService reads (mChatTransMsg.sData). */
    private void send(WebSocket conn, String roomId, String src, String dst, String seq, JsonObject inner) {
        JsonObject trans = new JsonObject();
        trans.addProperty("eChatDataType", 1);
        trans.addProperty("eBusinessType", 1);
        trans.addProperty("nSrcUserID", src);
        trans.addProperty("nDstUserID", dst);
        trans.addProperty("sSeqID", seq);
        trans.addProperty("bPersistence", false);
        Room room = rooms.get(roomId);
        trans.addProperty("sAppID", room == null ? "" : str(room.data, "appId"));
        trans.addProperty("nGroupID", roomId);
        trans.addProperty("sData", gson.toJson(inner));
        trans.addProperty("channelId", 0);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("eType", 17);
        envelope.add("mChatTransMsg", trans);
        if (conn.isOpen()) {
            conn.send(gson.toJson(envelope));
        }
    }

    /** {"messageType", "data", "error_info"}; no error_info when errno is 0. */
    private static JsonObject message(String type, JsonObject data, int errno, String error) {
        JsonObject message = new JsonObject();
        message.addProperty("messageType", type);
        message.add("data", data);
        if (errno != 0) {
            message.add("error_info", errorInfo(errno, error));
        }
        return message;
    }

    /** A user's UserInfo JSON: id, name, avatar and role from the data, the rest from what the client sent. */
    private JsonObject userInfo(String userId, JsonObject sent) {
        JsonObject user = users.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("id", userId);
        String nickName = sent == null ? "" : str(sent, "nickName");
        info.addProperty("nickName", nickName.isEmpty() && user != null ? str(user, "nickName") : nickName);
        String avatar = sent == null ? "" : str(sent, "avatar");
        info.addProperty("avatar", avatar.isEmpty() && user != null ? str(user, "avatar") : avatar);
        info.addProperty("role", user == null ? "3" : str(user, "role"));
        info.addProperty("state", sent == null || str(sent, "state").isEmpty() ? "normal" : str(sent, "state"));
        info.addProperty("terminalType", sent == null ? "" : str(sent, "terminalType"));
        info.addProperty("sCustom", sent == null ? "" : str(sent, "sCustom"));
        info.addProperty("camClosed", sent != null && sent.has("camClosed") && sent.get("camClosed").getAsBoolean());
        info.addProperty("micClosed", sent != null && sent.has("micClosed") && sent.get("micClosed").getAsBoolean());
        info.addProperty("chatBanned", false);
        info.addProperty("whiteBoardAccess", user != null && !"3".equals(str(user, "role")));
        info.addProperty("trophyCount", 0);
        info.addProperty("safflowerCount", 0);
        return info;
    }

    private static Set<String> targets(String dst) {
        Set<String> targets = new HashSet<>();
        for (String id : dst.split(",")) {
            if (!id.trim().isEmpty()) {
                targets.add(id.trim());
            }
        }
        return targets;
    }

    /** The WebSocket server's host: the loopback address it listens on. */
    private String socketHost() {
        return socket.getAddress().getAddress().getHostAddress();
    }

    // ---------------------------------------------------------------- helpers

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? "localhost:" + exchange.getLocalAddress().getPort() : host;
    }

    /** "name:port" or "[v6]:port" without the port. */
    private static String hostName(String host) {
        if (host.startsWith("[")) {
            return host.substring(0, host.indexOf(']') + 1);
        }
        int colon = host.lastIndexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    private void json(HttpExchange exchange, JsonObject answer) throws IOException {
        DemoServer.send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("error_info", errorInfo(ERRNO_OK, ""));
        return answer;
    }

    private static JsonObject fail(int errno, String error) {
        JsonObject answer = new JsonObject();
        answer.add("error_info", errorInfo(errno, error));
        return answer;
    }

    private static JsonObject errorInfo(int errno, String error) {
        JsonObject info = new JsonObject();
        info.addProperty("errno", errno);
        info.addProperty("error", error);
        return info;
    }

    /** A string field, "" when absent or null. */
    private static String str(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /** A class from the data and the people now in it. */
    private final class Room {
        final JsonObject data;
        final String id;
        final String teacherId;
        final String assistantId;
        final int capacity;
        final Set<String> admitted = new HashSet<>();
        /** Teacher (and assistant) first: participants kept by the server, always present. */
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<JsonObject> chat = new ArrayList<>();

        Room(JsonObject data) {
            this.data = data;
            id = str(data, "classId");
            teacherId = str(data, "teacherId");
            assistantId = str(data, "assistantId");
            capacity = data.get("capacity").getAsInt();
            for (String staff : Arrays.asList(teacherId, assistantId)) {
                if (!staff.isEmpty()) {
                    Member member = new Member(userInfo(staff, null));
                    member.roomId = id;
                    members.put(staff, member);
                }
            }
            for (JsonObject user : users.values()) {
                for (JsonElement classId : user.getAsJsonArray("classIds")) {
                    if (classId.getAsString().equals(id)) {
                        admitted.add(user.get("uid").getAsString());
                    }
                }
            }
        }

        boolean admits(String userId) {
            return userId.equals(teacherId) || userId.equals(assistantId) || admitted.contains(userId);
        }
    }

    /** A person in a room: a WebSocket client, or a participant kept by the server (conn null). */
    private static final class Member {
        final JsonObject info;
        WebSocket conn;
        String roomId = "";

        Member(JsonObject info) {
            this.info = info;
        }

        String id() {
            return info.get("id").getAsString();
        }
    }

    /** A kept upload; a signed upload has a token and no bytes until its PUT. */
    private static final class StoredFile {
        final String token;
        byte[] bytes;
        String contentType;

        StoredFile(String token) {
            this.token = token;
        }
    }

    /** The room's WebSocket server. */
    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Socket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            onSocketMessage(conn, message);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (RoomServer.this) {
                leave(conn);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                // the server itself failed (e.g. it could not bind)
                failure = ex;
                started.countDown();
            }
        }
    }
}
