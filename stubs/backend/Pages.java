// Part of the stand-in for the app's backend (see DemoServer): the H5 pages that the app opens in its web views.
package backend;

import static backend.DemoServer.str;
import static backend.DemoServer.time;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The pages under "h5/" (Address.H5URL), plain HTML made from the data for the user of the msid cookie (the
 * session that H5Activity sets). Their links call the app's bridge (JsCallBack, {@code window.android}) as the
 * real pages do: the live schedule (liveSchedule: the lives to come, each entering its room or showing its course),
 * the account (account: balance and points, recharge), a shared article (article?id=), a course's consultation
 * (consult?courseId=), and the pages of the "pages" records (path, title, courseIds: the courses shown), which the
 * adverts open.
 */
class Pages {

    private final DemoServer server;

    Pages(DemoServer server, HttpServer http) {
        this.server = server;
        http.createContext("/h5/", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/h5/".length());
        Map<String, String> params = DemoServer.parse(exchange.getRequestURI().getRawQuery());
        JsonObject user = server.userBySession(cookie(exchange, "msid"));
        String body;
        switch (path) {
            case "liveSchedule":
                body = schedule(user);
                break;
            case "account":
                body = account(user);
                break;
            case "article":
                body = article(server.byId("articles", params.getOrDefault("id", "")));
                break;
            case "consult":
                body = consult(server.byId("courses", params.getOrDefault("courseId", "")));
                break;
            default:
                body = page(path);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        DemoServer.send(exchange, body == null ? 404 : 200, "text/html;charset=UTF-8", bytes);
        exchange.close();
    }

    /** The lives still to come or going on, first first: a room the user may enter, else its course. */
    private String schedule(JsonObject user) {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonElement element : server.records("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (lesson.has("roomId")) {
                lives.add(lesson);
            }
        }
        for (JsonElement element : server.records("openLives")) {
            lives.add(element.getAsJsonObject());
        }
        lives.removeIf(live -> Courses.liveTimes(server, live) == null
                || Courses.liveTimes(server, live)[1] <= DemoServer.now());
        lives.sort(Comparator.comparingLong(live -> Courses.liveTimes(server, live)[0]));
        List<JsonObject> owned = user == null ? List.of() : Courses.owned(server, user);
        StringBuilder html = new StringBuilder();
        for (JsonObject live : lives) {
            long[] times = Courses.liveTimes(server, live);
            JsonObject course = server.byId("courses", str(live, "courseId"));
            String name = course == null ? str(live, "courseName")
                    : str(course, "courseName") + " · " + str(live, "catalogName");
            JsonObject roomUser = user == null ? null : roomUser(user, str(live, "roomId"));
            String call;
            String label = "进入直播间";
            if (course != null && (roomUser == null || !owned.contains(course))) {
                call = js("enterCourse", str(course, "courseTypeKey"), str(course, "id"), str(course, "image"),
                        str(course, "courseName"));
                label = "查看课程";
            } else if (roomUser == null) {
                call = js("reLogin");
                label = "登录后进入";
            } else {
                boolean small = course != null && str(course, "courseTypeKey").equals("SMALL");
                call = js(small ? "enterClassLiveRoom" : "enterLiveRoom", str(live, "roomId"), str(roomUser, "uid"),
                        str(roomUser, "safeKey"),
                        String.valueOf(DemoServer.now()), String.valueOf(Math.max(0, times[1] - DemoServer.now())),
                        course == null ? "" : str(course, "id"), course == null ? "" : str(live, "id"), "");
            }
            html.append("<li>").append(time(times[0]), 0, 16).append(" - ").append(time(times[1]), 11, 16).append(' ')
                    .append(esc(name)).append(" <a href=\"javascript:").append(esc(call)).append("\">").append(label)
                    .append("</a></li>\n");
        }
        return html("直播课表", "<ul>\n" + html + "</ul>");
    }

    /** The room user of a signed-in user who may enter the room, or null. */
    private JsonObject roomUser(JsonObject user, String roomId) {
        JsonObject roomUser = Courses.roomAccount(server, user);
        for (JsonElement classId : roomUser.getAsJsonArray("classIds")) {
            if (classId.getAsString().equals(roomId)) {
                return roomUser;
            }
        }
        return null;
    }

    private String account(JsonObject user) {
        if (user == null) {
            return html("我的账户", "<a href=\"javascript:android.reLogin()\">请登录</a>");
        }
        return html("我的账户", "<p>余额：¥" + user.get("balance").getAsDouble() + "</p>\n<p>积分："
                + user.get("integral").getAsInt() + "</p>\n<a href=\"javascript:android.recharge()\">充值</a>");
    }

    private String article(JsonObject article) {
        return article == null ? null : html(str(article, "title"),
                "<p>" + esc(str(article, "createTime")) + "</p>\n" + str(article, "context"));
    }

    /** The consultation page of a course (its consultationUrl): the course and its teachers. */
    private String consult(JsonObject course) {
        if (course == null) {
            return null;
        }
        StringBuilder teachers = new StringBuilder();
        for (JsonElement teacher : Courses.teachers(server, course, "teacherIds")) {
            teachers.append(teachers.length() > 0 ? "、" : "")
                    .append(esc(str(teacher.getAsJsonObject(), "teacherName")));
        }
        return html("在线咨询", "<p>" + esc(str(course, "courseName")) + "</p>\n<p>授课老师：" + teachers
                + "</p>");
    }

    /** A page of the "pages" records: its courses with their prices. */
    private String page(String path) {
        List<JsonObject> pages = server.where("pages", "path", path);
        if (pages.isEmpty()) {
            return null;
        }
        StringBuilder html = new StringBuilder("<ul>\n");
        for (JsonElement id : pages.get(0).getAsJsonArray("courseIds")) {
            JsonObject course = server.byId("courses", id.getAsString());
            html.append("<li>").append(esc(str(course, "courseName"))).append(" ¥").append(str(course, "realPrice"))
                    .append(" <s>¥").append(str(course, "orPrice")).append("</s></li>\n");
        }
        return html(str(pages.get(0), "title"), html + "</ul>");
    }

    /** A call of the app's bridge with text arguments. */
    private static String js(String method, String... args) {
        StringBuilder call = new StringBuilder("android.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? ",'" : "'").append(args[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        return call.append(')').toString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";\\s*")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }
}
