// Part of the stand-in for the app's backend (see DemoServer): the start's paths and the home feed.
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.str;
import static backend.DemoServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The start (page-view log, version check, page counts) and the home feed (StudyNewPresenter): subjects and news,
 * the recommended courses, banners, the free open-class lives, the last lesson played.
 * <p>
 * Records: "version" (the server's app version), "subjects" (parentId 0 for a top subject), "articles" and
 * "articleTypes", "adverts" (redirectType 1/3 a page, 2 video, 4 live, 5 column, 6 package, 7 small class),
 * "courses" with "recommend" (choice, hot), "openLives" (a free live in a room), "playRecords".
 */
class Home {

    private final DemoServer server;

    Home(DemoServer server) {
        this.server = server;
        server.route("api/res/pu/pv/genPvLogs", p -> ok(JsonNull.INSTANCE));
        server.route("api/config/checkVersion", this::checkVersion);
        server.route("api/pageCount/page", this::pageCount);
        server.route("/api/index/indexDataOne", this::subjectsAndNews);
        server.route("/api/index/indexDataTwo", this::recommendedCourses);
        server.route("api/advert/advertList", this::adverts);
        server.route("/api/index/queryOpenCourseList", this::openLives);
        server.route("/api/play/record/getUserLastPlayCourseRecord", this::lastPlayed);
    }

    /** The server's version of the app; the app offers an update when it is newer than its own. */
    private JsonObject checkVersion(Map<String, String> params) {
        JsonObject version = server.data.getAsJsonObject("version").deepCopy();
        version.addProperty("anUrl", server.url() + str(version, "anUrl"));
        return ok(version);
    }

    /** Counts a visit of one of the app's pages (by key) in "pageCounts". */
    private JsonObject pageCount(Map<String, String> params) {
        if (!server.data.has("pageCounts")) {
            server.data.add("pageCounts", new JsonObject());
        }
        JsonObject counts = server.data.getAsJsonObject("pageCounts");
        String key = params.getOrDefault("key", "");
        counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
        return ok(JsonNull.INSTANCE);
    }

    /** The top subjects and the news, newest first. */
    private JsonObject subjectsAndNews(Map<String, String> params) {
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : server.where("subjects", "parentId", 0)) {
            JsonObject item = new JsonObject();
            item.add("id", subject.get("id"));
            item.add("subjectName", subject.get("subjectName"));
            item.add("imageMap", Courses.image(str(subject, "image")));
            subjects.add(item);
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement element : server.records("articles")) {
            news.add(element.getAsJsonObject());
        }
        news.sort(Comparator.comparing((JsonObject article) -> str(article, "createTime")).reversed());
        JsonArray articles = new JsonArray();
        for (JsonObject article : news) {
            JsonObject map = new JsonObject();
            map.add("id", article.get("id"));
            map.add("title", article.get("title"));
            JsonObject item = new JsonObject();
            item.add("dataTypeMap", map);
            articles.add(item);
        }
        JsonObject entity = new JsonObject();
        entity.add("subjectList", subjects);
        entity.add("articleList", articles);
        return ok(entity);
    }

    /** The home's course lists: hot lives, chosen and hot courses, and the small classes on sale. */
    private JsonObject recommendedCourses(Map<String, String> params) {
        JsonArray hotLives = new JsonArray();
        JsonArray choice = new JsonArray();
        JsonArray hot = new JsonArray();
        JsonArray smallClasses = new JsonArray();
        for (JsonElement element : server.records("courses")) {
            JsonObject course = element.getAsJsonObject();
            String type = str(course, "courseTypeKey");
            JsonObject item = new JsonObject();
            item.add("dataTypeMap", Courses.card(server, course));
            item.add("status", course.get("status"));
            if (type.equals("SMALL") && course.get("status").getAsInt() == 1) {
                smallClasses.add(item);
            } else if (recommended(course, "hot")) {
                (type.equals("LIVE") ? hotLives : hot).add(item);
            }
            if (!type.equals("SMALL") && recommended(course, "choice")) {
                choice.add(item);
            }
        }
        JsonObject entity = new JsonObject();
        entity.add("hotLiveCourseList", hotLives);
        entity.add("choiceCourseList", choice);
        entity.add("hotCourseList", hot);
        entity.add("smallClassList", smallClasses);
        return ok(entity);
    }

    private static boolean recommended(JsonObject course, String list) {
        for (JsonElement name : course.has("recommend") ? course.getAsJsonArray("recommend") : new JsonArray()) {
            if (name.getAsString().equals(list)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject adverts(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.records("adverts")) {
            JsonObject advert = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", advert.get("id"));
            item.add("courseId", advert.get("courseId"));
            item.add("redirectType", advert.get("redirectType"));
            String page = str(advert, "pageUrl");
            item.addProperty("pageUrl", page.isEmpty() || page.startsWith("http") ? page : server.url() + page);
            item.add("imageMap", Courses.image(str(advert, "image")));
            list.add(item);
        }
        return ok(list);
    }

    /**
     * The free lives, with their times and state (playStatus 1 live, 2 not begun, 3 over) from their rooms, and
     * for a signed-in user the parameters that open the room (tliveParams: the room user's safeKey).
     */
    private JsonObject openLives(Map<String, String> params) {
        JsonObject user = server.user(params);
        long now = DemoServer.now();
        JsonArray list = new JsonArray();
        for (JsonElement element : server.records("openLives")) {
            JsonObject live = element.getAsJsonObject();
            long[] times = Courses.liveTimes(server, live);
            JsonObject item = new JsonObject();
            item.add("id", live.get("id"));
            item.add("courseName", live.get("courseName"));
            item.addProperty("openTime", time(times[0]));
            item.addProperty("endTime", time(times[1]));
            item.addProperty("playStatus", now < times[0] ? 2 : now < times[1] ? 1 : 3);
            item.add("imageMap", Courses.image(str(live, "image")));
            item.add("tliveParams", Courses.roomParams(server, user, str(live, "roomId"), times[1]));
            list.add(item);
        }
        return ok(list);
    }

    /** The user's last played lesson: the course bought (buyCourse), the lesson, and how far it was played. */
    private JsonObject lastPlayed(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonObject last = null;
        for (JsonObject record : server.where("playRecords", "userId", str(user, "id"))) {
            if (last == null || str(record, "updateTime").compareTo(str(last, "updateTime")) >= 0) {
                last = record;
            }
        }
        if (last == null) {
            return ok(JsonNull.INSTANCE);
        }
        JsonObject lesson = server.byId("lessons", str(last, "lessonId"));
        JsonObject catalog = new JsonObject();
        catalog.add("id", lesson.get("id"));
        catalog.add("catalogName", lesson.get("catalogName"));
        long seconds = last.get("duration").getAsLong();
        JsonObject duration = new JsonObject();
        duration.addProperty("h", String.valueOf(seconds / 3600));
        duration.addProperty("m", String.valueOf(seconds / 60 % 60));
        duration.addProperty("s", String.valueOf(seconds % 60));
        JsonObject entity = new JsonObject();
        entity.add("buyCourse", Courses.card(server, server.byId("courses", str(last, "buyCourseId"))));
        entity.add("course", Courses.card(server, server.byId("courses", str(last, "courseId"))));
        entity.add("courseCatalog", catalog);
        entity.add("durationMap", duration);
        entity.add("updateTime", last.get("updateTime"));
        return ok(entity);
    }
}
