// Part of the stand-in for the app's backend (see DemoServer): the courses' paths and their views.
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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The courses' paths (lists and search, a course's detail and catalog, playing a lesson, comments, course coupons,
 * joining a free course, the PDF files of lessons), and the views of a course that the other areas show: its card
 * (the fields that the app's course list items read), its teachers, its lessons' live times, who owns it.
 * <p>
 * Records: "courses" (courseTypeKey VIDEO, LIVE, PACKAGE with courseIds, COLUMNS, SMALL with stock and limitDays;
 * createTime), "lessons" (catalog nodes of a course: parentId 0 for a chapter or a top lesson; a lesson has a
 * materialTypeKey VIDEO/AUDIO with playUrl, ARTICLE with articleContext and maybe a PDF fileUrl, LIVE with the roomId
 * of a room; free ones can be played by anyone), "userCourses" (userId, courseId: what a user bought or joined; a
 * package gives its courses), "comments" (courseId, catalogId, userId, comment; Profile keeps new ones), "coupons"
 * (courseIds: the courses a coupon is for, all when empty) and "userCoupons" (userId, couponId: the coupons taken),
 * "playRecords", "settings".sealSwitch (2: members get member courses free), "classes" (courseId) and their
 * "topics" (classesId).
 */
class Courses {

    private final DemoServer server;
    /** The play signs that checkPlay gave: what loadPlayData then plays. */
    private final Map<String, JsonObject> playSigns = new HashMap<>();

    Courses(DemoServer server, HttpServer http) {
        this.server = server;
        server.route("api/course/myLiveCourseList", this::courseList);
        server.route("api/course/getCourseInfoById", this::courseInfo);
        server.route("api/course/getCourseCatalogByCourseId", this::catalog);
        server.route("/api/play/checkPlay", this::checkPlay);
        server.route("api/play/loadPlayData", this::playData);
        server.route("api/comment/listComment", this::comments);
        server.route("api/op/getCourseCouponList", this::courseCoupons);
        server.route("api/op/couponReceive", this::takeCoupons);
        server.route("api/order/genFreeOrder", this::joinFree);
        server.route("api/classes/getCourseRelevanceClasses", this::classes);
        http.createContext("/pdf/", this::file);
    }

    /**
     * With a userId (the Course tab, MyClassModel): the user's live courses. Without (CourseListModel,
     * SearchModel): the courses, filtered by courseName (part of it), subjectIds (a subject or its parent),
     * courseTypeKey and year (of createTime), sorted by orderType (ascending/descending by time or price). Each item
     * carries both shapes: the card, and courseId/courseBuyNum/course.
     */
    private JsonObject courseList(Map<String, String> params) {
        List<JsonObject> courses = new ArrayList<>();
        if (params.containsKey("userId")) {
            JsonObject user = server.user(params);
            if (user == null) {
                return fail(LOGGED_OUT);
            }
            for (JsonObject course : owned(server, user)) {
                if (str(course, "courseTypeKey").equals("LIVE")) {
                    courses.add(course);
                }
            }
        } else {
            String name = params.getOrDefault("courseName", "");
            String type = params.getOrDefault("courseTypeKey", "");
            String year = params.getOrDefault("year", "");
            List<String> subjects = Arrays.asList(params.getOrDefault("subjectIds", "").split(","));
            for (JsonElement element : server.records("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (str(course, "courseName").toLowerCase().contains(name.toLowerCase())
                        && (type.isEmpty() || str(course, "courseTypeKey").equals(type))
                        && str(course, "createTime").startsWith(year)
                        && (subjects.contains("") || inSubjects(server, course, subjects))) {
                    courses.add(course);
                }
            }
            String order = params.getOrDefault("orderType", "");
            Comparator<JsonObject> by = order.endsWith("price")
                    ? Comparator.comparingDouble(course -> course.get("realPrice").getAsDouble())
                    : Comparator.comparing(course -> str(course, "createTime"));
            if (order.startsWith("ascending")) {
                courses.sort(by);
            } else if (order.startsWith("descending")) {
                courses.sort(by.reversed());
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : courses) {
            JsonObject item = card(server, course);
            item.addProperty("courseId", course.get("id").getAsInt());
            item.addProperty("courseBuyNum", buyers(server, course));
            item.add("course", card(server, course));
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /**
     * A course's detail (CourseDetailFragment) and, in the same entity, its packaged courses (CourseDirPlayPresenter):
     * the card with details, package, courseNum, freshCatalog (its last lesson) and packageCourseList; for the user,
     * courseBuyStatus (buy, free, member, memberBut, and the record of the purchase); shareUrl, consultationUrl and
     * sealSwitch.
     */
    private JsonObject courseInfo(Map<String, String> params) {
        JsonObject course = server.byId("courses", params.getOrDefault("courseId", ""));
        if (course == null) {
            return fail("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b");
        }
        JsonObject user = server.user(params);
        JsonObject entity = card(server, course);
        for (String field : new String[]{"details", "courseService", "validDay"}) {
            entity.addProperty(field, str(course, field));
        }
        entity.addProperty("package", course.has("courseIds"));
        JsonArray packaged = new JsonArray();
        for (JsonElement id : course.has("courseIds") ? course.getAsJsonArray("courseIds") : new JsonArray()) {
            JsonObject item = new JsonObject();
            item.add("course", card(server, server.byId("courses", id.getAsString())));
            packaged.add(item);
        }
        entity.add("packageCourseList", packaged);
        entity.addProperty("courseNum", Math.max(1, packaged.size()));
        for (JsonObject lesson : lessons(server, course)) {
            if (lesson.has("materialTypeKey")) {
                entity.add("freshCatalog", lesson.get("catalogName"));
            }
        }
        JsonObject bought = user == null ? null : purchase(server, user, course);
        JsonObject status = new JsonObject();
        status.addProperty("buy", bought != null);
        status.addProperty("free", course.get("realPrice").getAsDouble() == 0);
        status.addProperty("member", user != null && user.get("member").getAsBoolean());
        status.addProperty("memberBut", course.get("memberCourse").getAsInt() == 1);
        if (bought != null) {
            JsonObject record = new JsonObject();
            record.addProperty("id", bought.has("id") ? bought.get("id").getAsInt() : 0);
            record.addProperty("status", bought.has("status") ? bought.get("status").getAsInt() : 1);
            record.addProperty("orderNo", str(bought, "orderNo"));
            status.add("record", record);
        }
        entity.add("courseBuyStatus", status);
        JsonObject answer = ok(entity);
        answer.addProperty("shareUrl", server.url() + "course/" + str(course, "id"));
        answer.addProperty("consultationUrl", server.url() + "h5/consult?courseId=" + str(course, "id"));
        answer.add("sealSwitch", server.data.getAsJsonObject("settings").get("sealSwitch"));
        return answer;
    }

    /** A course's catalog: its chapters and top lessons, a chapter with its lessons (subCatalogList). */
    private JsonObject catalog(Map<String, String> params) {
        JsonObject course = server.byId("courses", params.getOrDefault("courseId", ""));
        if (course == null) {
            return fail("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b");
        }
        List<JsonObject> nodes = lessons(server, course);
        JsonArray list = new JsonArray();
        for (JsonObject node : nodes) {
            if (str(node, "parentId").equals("0")) {
                JsonObject item = catalogItem(course, node);
                JsonArray lessons = new JsonArray();
                for (JsonObject lesson : nodes) {
                    if (str(lesson, "parentId").equals(str(node, "id"))) {
                        lessons.add(catalogItem(course, lesson));
                    }
                }
                if (!lessons.isEmpty()) {
                    item.add("subCatalogList", lessons);
                }
                list.add(item);
            }
        }
        return ok(list);
    }

    /** A catalog node; a lesson has its material: type, the teacher who takes questions, its PDF's address. */
    private JsonObject catalogItem(JsonObject course, JsonObject node) {
        JsonObject item = new JsonObject();
        item.add("id", node.get("id"));
        item.add("catalogName", node.get("catalogName"));
        item.addProperty("materialId", node.has("materialTypeKey") ? node.get("id").getAsInt() : 0);
        if (node.has("materialTypeKey")) {
            int teacherId = 0;
            for (JsonElement teacher : teachers(server, course, "teacherIds")) {
                if (teacherId == 0 && teacher.getAsJsonObject().get("isQuestion").getAsInt() == 1) {
                    teacherId = teacher.getAsJsonObject().get("id").getAsInt();
                }
            }
            JsonObject material = new JsonObject();
            material.add("materialTypeKey", node.get("materialTypeKey"));
            material.addProperty("teacherId", teacherId);
            material.addProperty("teacherQuestion", teacherId != 0);
            if (node.has("fileUrl")) {
                material.addProperty("fileUrl", server.url() + str(node, "fileUrl"));
            }
            item.add("material", material);
        }
        return item;
    }

    /**
     * Whether the user may play a lesson of a course: play when the user owns the course, audition when the lesson
     * is free, else needBuy 1; with a sign (the app reads needBuy only then) that loadPlayData plays when it may.
     */
    private JsonObject checkPlay(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonObject lesson = server.byId("lessons", params.getOrDefault("catalogId", ""));
        JsonObject course = server.byId("courses", params.getOrDefault("courseId", ""));
        if (lesson == null || course == null || !str(lesson, "courseId").equals(str(course, "id"))) {
            return fail("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b");
        }
        boolean owned = owned(server, user).contains(course);
        boolean free = lesson.has("free") && lesson.get("free").getAsBoolean();
        JsonObject entity = new JsonObject();
        entity.add("id", lesson.get("id"));
        entity.add("catalogName", lesson.get("catalogName"));
        entity.add("materialTypeKey", lesson.get("materialTypeKey"));
        entity.addProperty("play", owned);
        entity.addProperty("audition", !owned && free);
        entity.addProperty("needBuy", owned || free ? 0 : 1);
        String sign = UUID.randomUUID().toString();
        if (owned || free) {
            JsonObject play = new JsonObject();
            play.add("userId", user.get("id"));
            play.add("lessonId", lesson.get("id"));
            playSigns.put(sign, play);
        }
        entity.addProperty("sign", sign);
        return ok(entity);
    }

    /**
     * What a play sign plays: the lesson and its material (the playUrl on this server, the article) and for a live
     * lesson its state (livePlayState 1 live, 2 not begun, 3 over), the parameters that open its room and its replay.
     */
    private JsonObject playData(Map<String, String> params) {
        JsonObject play = playSigns.get(params.getOrDefault("palySign", ""));
        if (play == null) {
            return fail("\u64ad\u653e\u7801\u5df2\u5931\u6548");
        }
        JsonObject lesson = server.byId("lessons", str(play, "lessonId"));
        JsonObject material = new JsonObject();
        material.add("id", lesson.get("id"));
        material.addProperty("playUrl", lesson.has("playUrl") ? server.url() + str(lesson, "playUrl") : "");
        material.add("articleContext", lesson.get("articleContext"));
        material.add("createTime", server.byId("courses", str(lesson, "courseId")).get("createTime"));
        material.add("roomId", lesson.get("roomId"));
        JsonObject entity = new JsonObject();
        entity.add("id", lesson.get("id"));
        entity.add("catalogName", lesson.get("catalogName"));
        entity.add("materialTypeKey", lesson.get("materialTypeKey"));
        entity.addProperty("studyNum", server.where("playRecords", "lessonId", str(lesson, "id")).size());
        entity.add("material", material);
        long[] live = liveTimes(server, lesson);
        if (live != null) {
            long now = DemoServer.now();
            entity.addProperty("livePlayState", now < live[0] ? 2 : now < live[1] ? 1 : 3);
            entity.add("tliveParams", roomParams(server, server.byId("users", str(play, "userId")),
                    str(lesson, "roomId"), live[1]));
            Lives.replay(server, lesson, entity);
        }
        return ok(entity);
    }

    /** A course's comments (a lesson's, when catalogId is given), newest first, with their authors; size: how many. */
    private JsonObject comments(Map<String, String> params) {
        String lesson = params.getOrDefault("catalogId", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject comment : server.where("comments", "courseId", params.getOrDefault("courseId", ""))) {
            if (lesson.isEmpty() || str(comment, "catalogId").equals(lesson)) {
                JsonObject author = server.byId("users", str(comment, "userId"));
                JsonObject user = new JsonObject();
                user.add("nickname", author.get("nickname"));
                user.add("avatar", author.get("avatar"));
                JsonObject item = new JsonObject();
                item.add("comment", comment.get("comment"));
                item.add("createTime", comment.get("createTime"));
                item.add("user", user);
                items.add(0, item);
            }
        }
        JsonObject page = server.page(items, params);
        page.addProperty("size", items.size());
        return ok(page);
    }

    /**
     * The coupons for a course (those for every course and those naming it) that are not over (timeType 1: until
     * endTime), with receive: whether the user took it.
     */
    private JsonObject courseCoupons(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : server.records("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            boolean over = coupon.get("timeType").getAsInt() == 1
                    && str(coupon, "endTime").compareTo(time(DemoServer.now())) < 0;
            if (!over && (!coupon.has("courseIds") || coupon.getAsJsonArray("courseIds").isEmpty()
                    || listed(coupon, "courseIds", params.getOrDefault("courseId", "")))) {
                coupon.remove("courseIds");
                coupon.addProperty("receive", taken(user, coupon));
                list.add(coupon);
            }
        }
        return ok(list);
    }

    /** Takes coupons (couponIds, comma-separated) for the user, into userCoupons; a coupon is taken once. */
    private JsonObject takeCoupons(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        String[] ids = params.getOrDefault("couponIds", "").split(",");
        for (String id : ids) {
            JsonObject coupon = server.byId("coupons", id);
            if (coupon == null) {
                return fail("\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
            } else if (taken(user, coupon)) {
                return fail("\u60a8\u5df2\u7ecf\u9886\u53d6\u8fc7\u8be5\u4f18\u60e0\u5238");
            }
        }
        for (String id : ids) {
            JsonObject mine = new JsonObject();
            mine.add("userId", user.get("id"));
            mine.addProperty("couponId", Integer.parseInt(id));
            mine.addProperty("createTime", time(DemoServer.now()));
            server.records("userCoupons").add(mine);
        }
        JsonObject answer = ok(new JsonArray());
        answer.addProperty("message", "\u9886\u53d6\u6210\u529f");
        return answer;
    }

    private boolean taken(JsonObject user, JsonObject coupon) {
        for (JsonObject mine : server.where("userCoupons", "userId", str(user, "id"))) {
            if (str(mine, "couponId").equals(str(coupon, "id"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins a course without paying (shopData "courseId-COURSE-1"): a free one (payType FREE), or a member course
     * for a member (MEMBER); the user then owns it.
     */
    private JsonObject joinFree(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonObject course = server.byId("courses", params.getOrDefault("shopData", "").split("-")[0]);
        if (course == null) {
            return fail("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b");
        }
        String payType = params.getOrDefault("payType", "");
        if (!(payType.equals("FREE") && course.get("realPrice").getAsDouble() == 0 || payType.equals("MEMBER")
                && user.get("member").getAsBoolean() && course.get("memberCourse").getAsInt() == 1)) {
            return fail("\u8be5\u8bfe\u7a0b\u9700\u8981\u8d2d\u4e70");
        }
        if (purchase(server, user, course) == null) {
            JsonObject joined = new JsonObject();
            joined.add("userId", user.get("id"));
            joined.add("courseId", course.get("id"));
            joined.addProperty("createTime", time(DemoServer.now()));
            server.records("userCourses").add(joined);
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The classes (of the class community) of a course, with their topics' count. */
    private JsonObject classes(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonObject group : server.where("classes", "courseId", params.getOrDefault("courseId", ""))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(group, "id"));
            item.add("name", group.get("name"));
            item.addProperty("topicCount", server.where("topics", "classesId", str(group, "id")).size());
            item.add("imageMap", image(str(group, "image")));
            list.add(item);
        }
        return ok(list);
    }

    /** A lesson's PDF (its fileUrl, "pdf/NAME.pdf"): one page with the lesson's name. */
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        for (JsonObject lesson : server.where("lessons", "fileUrl", path)) {
            String page = "BT /F1 24 Tf 72 770 Td (" + str(lesson, "catalogName") + ") Tj ET";
            String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                    + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R"
                    + "/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                    + "4 0 obj<</Length " + page.length() + ">>stream\n" + page + "\nendstream endobj\n"
                    + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\n"
                    + "trailer<</Root 1 0 R>>\n%%EOF\n";
            DemoServer.send(exchange, 200, "application/pdf", pdf.getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        DemoServer.send(exchange, 404, "text/plain", new byte[0]);
    }

    /** Whether a course is of one of the subjects, or of a child of one. */
    static boolean inSubjects(DemoServer server, JsonObject course, List<String> subjectIds) {
        JsonObject subject = server.byId("subjects", str(course, "subjectId"));
        return subjectIds.contains(str(course, "subjectId"))
                || subject != null && subjectIds.contains(str(subject, "parentId"));
    }

    /**
     * A course as the app's course items read it (StudyNewEntity's dataTypeMap, CourseListEntity,
     * LiveCourseListEntity, ...): id, courseName, courseTypeKey, summary, prices, memberCourse, initBuyNum, status,
     * imageMap, courseProfile.buyCount, teacherList, assistantList, nodeNum; for live courses liveCourseCatalog (the
     * next or current live lesson), openTime and endTime (first and last lesson); for small classes availableStock,
     * limitDate and limitDay.
     */
    static JsonObject card(DemoServer server, JsonObject course) {
        JsonObject card = new JsonObject();
        for (String field : new String[]{"id", "courseName", "courseTypeKey", "summary", "realPrice", "orPrice",
                "memberCourse", "initBuyNum", "status"}) {
            card.add(field, course.get(field));
        }
        card.add("imageMap", image(str(course, "image")));
        JsonObject profile = new JsonObject();
        profile.addProperty("buyCount", buyers(server, course));
        card.add("courseProfile", profile);
        card.add("teacherList", teachers(server, course, "teacherIds"));
        card.add("assistantList", teachers(server, course, "assistantIds"));
        int nodes = 0;
        long first = Long.MAX_VALUE;
        long last = 0;
        long next = Long.MAX_VALUE;
        for (JsonObject lesson : lessons(server, course)) {
            nodes += lesson.has("materialTypeKey") ? 1 : 0;
            long[] live = liveTimes(server, lesson);
            if (live != null) {
                first = Math.min(first, live[0]);
                last = Math.max(last, live[1]);
                if (live[1] > DemoServer.now() && live[0] < next) {
                    next = live[0];
                    JsonObject catalog = new JsonObject();
                    catalog.addProperty("id", lesson.get("id").getAsInt());
                    catalog.addProperty("catalogName", str(lesson, "catalogName"));
                    catalog.addProperty("lessonStartTime", time(live[0]));
                    catalog.addProperty("lessonEndTime", time(live[1]));
                    card.add("liveCourseCatalog", catalog);
                }
            }
        }
        card.addProperty("nodeNum", nodes);
        if (last > 0) {
            card.addProperty("openTime", time(first));
            card.addProperty("endTime", time(last));
        }
        if (course.has("stock")) {
            card.addProperty("availableStock", Math.max(0, course.get("stock").getAsInt() - buyers(server, course)));
        }
        if (course.has("limitDays")) {
            int days = course.get("limitDays").getAsInt();
            card.addProperty("limitDate", time(server.startSeconds() + days * 86400L));
            card.addProperty("limitDay", String.valueOf(days));
        }
        return card;
    }

    /** A picture as the app's imageMap beans read it: url, and mobileUrlMap.small/large. */
    static JsonObject image(String url) {
        JsonObject sizes = new JsonObject();
        sizes.addProperty("small", url);
        sizes.addProperty("large", url);
        JsonObject map = new JsonObject();
        map.addProperty("url", url);
        map.add("mobileUrlMap", sizes);
        return map;
    }

    /** The teachers named by a course's field (teacherIds or assistantIds) as teacherList items. */
    static JsonArray teachers(DemoServer server, JsonObject course, String field) {
        JsonArray list = new JsonArray();
        if (course.has(field)) {
            for (JsonElement id : course.getAsJsonArray(field)) {
                JsonObject teacher = server.byId("teachers", id.getAsString());
                JsonObject item = new JsonObject();
                for (String name : new String[]{"id", "teacherName", "depict", "isQuestion", "questionFee"}) {
                    item.add(name, teacher.get(name));
                }
                item.add("imageMap", image(str(teacher, "avatar")));
                list.add(item);
            }
        }
        return list;
    }

    /** A course's catalog nodes (chapters and lessons), in their order. */
    static List<JsonObject> lessons(DemoServer server, JsonObject course) {
        return server.where("lessons", "courseId", str(course, "id"));
    }

    /** A live lesson's begin and end (seconds), from its room; null for other lessons. */
    static long[] liveTimes(DemoServer server, JsonObject lesson) {
        List<JsonObject> rooms = lesson.has("roomId") ? server.where("rooms", "classId", str(lesson, "roomId")) : List.of();
        if (rooms.isEmpty()) {
            return null;
        }
        long begin = server.startSeconds() + rooms.get(0).get("beginOffsetSeconds").getAsLong();
        return new long[]{begin, begin + rooms.get(0).get("lengthSeconds").getAsLong()};
    }

    /** How many users bought (or joined) a course. */
    static int buyers(DemoServer server, JsonObject course) {
        return server.where("userCourses", "courseId", str(course, "id")).size();
    }

    /** The user's record in userCourses that gives the course: the course bought, or a package with it; or null. */
    static JsonObject purchase(DemoServer server, JsonObject user, JsonObject course) {
        for (JsonObject bought : server.where("userCourses", "userId", str(user, "id"))) {
            if (str(bought, "courseId").equals(str(course, "id")) || given(server, bought).contains(course.get("id"))) {
                return bought;
            }
        }
        return null;
    }

    /**
     * The courses that a package bought gives: those chosen when it was activated (courseIds of the record), none
     * while it waits for its activation (status 0), else all of the package's.
     */
    static JsonArray given(DemoServer server, JsonObject bought) {
        JsonObject course = server.byId("courses", str(bought, "courseId"));
        if (bought.has("status") && bought.get("status").getAsInt() == 0 || !course.has("courseIds")) {
            return new JsonArray();
        }
        return bought.has("courseIds") ? bought.getAsJsonArray("courseIds") : course.getAsJsonArray("courseIds");
    }

    /** Whether a record's list of ids (a field) has the id. */
    static boolean listed(JsonObject record, String field, String id) {
        for (JsonElement listed : record.has(field) ? record.getAsJsonArray(field) : new JsonArray()) {
            if (listed.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The parameters that open a room (tliveParams): the user's room id and safeKey, now, the seconds left. */
    static JsonObject roomParams(DemoServer server, JsonObject user, String roomId, long end) {
        JsonObject account = user == null ? null : roomAccount(server, user);
        long now = DemoServer.now();
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("userId", account == null ? "" : str(account, "uid"));
        room.addProperty("safeKey", account == null ? "" : str(account, "safeKey"));
        room.addProperty("timeStamp", String.valueOf(now));
        room.addProperty("expiresIn", String.valueOf(Math.max(0, end - now)));
        return room;
    }

    /**
     * A user's room account (roomUsers). A user the seed gave none gets one when the server first needs it (uid the
     * user's id, a safeKey of its own), let into the rooms that the server lets the user into, each time anew: the
     * free open classes and the rooms of the live and small-class courses the user owns. Seeded accounts stay as
     * they are.
     */
    static JsonObject roomAccount(DemoServer server, JsonObject user) {
        List<JsonObject> accounts = server.where("roomUsers", "uid", str(user, "id"));
        JsonObject account = accounts.isEmpty() ? null : accounts.get(0);
        if (account != null && !account.has("made")) {
            return account;
        } else if (account == null) {
            account = new JsonObject();
            account.addProperty("uid", str(user, "id"));
            account.addProperty("safeKey", UUID.randomUUID().toString());
            account.add("nickName", user.get("nickname"));
            account.add("avatar", user.get("avatar"));
            account.addProperty("role", "3");
            account.addProperty("made", true);
            server.records("roomUsers").add(account);
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement open : server.records("openLives")) {
            rooms.add(open.getAsJsonObject().get("roomId"));
        }
        List<JsonObject> owned = owned(server, user);
        for (JsonElement element : server.records("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (lesson.has("roomId") && owned.contains(server.byId("courses", str(lesson, "courseId")))) {
                rooms.add(lesson.get("roomId"));
            }
        }
        account.add("classIds", rooms);
        server.room().admit(account);
        return account;
    }

    /** The courses a user owns: those bought, and the courses that the packages bought give, in the order bought. */
    static List<JsonObject> owned(DemoServer server, JsonObject user) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject bought : server.where("userCourses", "userId", str(user, "id"))) {
            JsonObject course = server.byId("courses", str(bought, "courseId"));
            if (!courses.contains(course)) {
                courses.add(course);
            }
            for (JsonElement id : given(server, bought)) {
                JsonObject inner = server.byId("courses", id.getAsString());
                if (!courses.contains(inner)) {
                    courses.add(inner);
                }
            }
        }
        return courses;
    }
}
