// Part of the stand-in for the app's backend (see DemoServer): the live courses' paths.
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
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The live courses (courseTypeKey LIVE) and small classes (SMALL): their lists, details and catalogs, the replay a
 * lesson that is over plays (for Courses' play data), the admission exam, the course's homework and exams, and the
 * free open-class lives of a day with their bookings.
 * <p>
 * Records: the live lessons of "lessons" (a room of "rooms" by roomId gives their times; replayUrls the videos of an
 * ended lesson), "roomUsers" (a user's room identity), "courses", the exams' "examPapers" (a course's exams and its
 * admission exam by their courseIds) and "examRecords" (an exam a user takes, as the exam paths keep it),
 * "courseTasks" (a course's homework: courseId, name, subjectId, questionIds, limitTime), "openLives" and
 * "openBookings" (userId, openId).
 */
class Lives {

    private final DemoServer server;

    Lives(DemoServer server) {
        this.server = server;
        server.route("api/course/liveCourseList", p -> courseList(p, "LIVE"));
        server.route("/api/course/liveSmallCourseList", p -> courseList(p, "SMALL"));
        server.route("api/course/liveInfo", this::courseInfo);
        server.route("api/course/smallCourseInfo", this::courseInfo);
        server.route("api/course/loadLiveCatalog", this::catalog);
        server.route("/api/order/checkAdmissionExam", this::admission);
        server.route("/api/course/courseTaskList", this::courseTasks);
        server.route("/api/course/courseExamList", this::courseExams);
        server.route("api/exam/bank/checkCreateTaskRecord", this::checkTask);
        server.route("api/exam/bank/goToTask", this::startTask);
        server.route("api/openCourse/queryOpenList", this::openLives);
        server.route("api/openCourse/bespeakOpen", this::book);
    }

    /**
     * The courses of a type, filtered by subjectIds (a subject or its parent) and courseName (part of it), in the
     * order asked: for lives 1 latest first, 2 earliest first (by the first lesson), 3 dearest first, 4 cheapest
     * first; for small classes 1 latest first, 2 most joined first; else as the data has them.
     */
    private JsonObject courseList(Map<String, String> params, String type) {
        String name = params.getOrDefault("courseName", "");
        List<String> subjects = Arrays.asList(params.getOrDefault("subjectIds", "").split(","));
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject course : server.where("courses", "courseTypeKey", type)) {
            if (str(course, "courseName").contains(name)
                    && (subjects.contains("") || Courses.inSubjects(server, course, subjects))) {
                cards.add(Courses.card(server, course));
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(card -> str(card, "openTime"));
        Comparator<JsonObject> byPrice = Comparator.comparing(card -> card.get("realPrice").getAsDouble());
        Comparator<JsonObject> byJoined = Comparator.comparing(
                card -> card.get("initBuyNum").getAsInt() + card.getAsJsonObject("courseProfile").get("buyCount").getAsInt());
        switch (params.getOrDefault("orderType", "0")) {
            case "1":
                cards.sort(byTime.reversed());
                break;
            case "2":
                cards.sort(type.equals("LIVE") ? byTime : byJoined.reversed());
                break;
            case "3":
                cards.sort(byPrice.reversed());
                break;
            case "4":
                cards.sort(byPrice);
                break;
            default:
        }
        return ok(server.page(cards, params));
    }

    /**
     * A live course or small class as its detail screen reads it: the card with the details, whether the user
     * bought it, the lesson to show (the live or next one, else the last), the first and last lessons' times (in
     * milliseconds) and how many joined.
     */
    private JsonObject courseInfo(Map<String, String> params) {
        JsonObject course = server.byId("courses", params.getOrDefault("courseId", ""));
        if (course == null) {
            return fail("课程不存在");
        }
        JsonObject user = server.user(params);
        JsonObject entity = Courses.card(server, course);
        entity.add("details", course.get("details"));
        entity.addProperty("courseService", str(course, "courseService"));
        JsonObject buyStatus = new JsonObject();
        buyStatus.addProperty("buy", user != null && Courses.owned(server, user).contains(course));
        entity.add("courseBuyStatus", buyStatus);
        JsonObject shown = null;
        long[] shownTimes = null;
        long first = Long.MAX_VALUE;
        long last = 0;
        for (JsonObject lesson : Courses.lessons(server, course)) {
            long[] live = Courses.liveTimes(server, lesson);
            if (live != null) {
                first = Math.min(first, live[0]);
                last = Math.max(last, live[1]);
                boolean over = state(live) == 3;
                if (shown == null || (over ? state(shownTimes) == 3 && live[1] > shownTimes[1]
                        : state(shownTimes) == 3 || live[0] < shownTimes[0])) {
                    shown = lesson;
                    shownTimes = live;
                }
            }
        }
        if (shown != null) {
            JsonObject catalog = lesson(course, shown);
            entity.add("liveCourseCatalog", catalog);
            entity.add("backUrlList", catalog.get("backUrlList"));
        }
        JsonObject answer = ok(entity);
        answer.addProperty("shareUrl", server.url() + "course/" + str(course, "id"));
        answer.addProperty("customerUrl", "");
        answer.addProperty("userNum", Courses.buyers(server, course));
        answer.addProperty("lessonStartTime", last > 0 ? first * 1000 : 0);
        answer.addProperty("lessonEndTime", last * 1000);
        return answer;
    }

    /** The catalog of a course: its chapters with their lessons (childCourseCatalogList), and its top lessons. */
    private JsonObject catalog(Map<String, String> params) {
        JsonObject course = server.byId("courses", params.getOrDefault("courseId", ""));
        if (course == null) {
            return fail("课程不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject node : Courses.lessons(server, course)) {
            if (!str(node, "parentId").equals("0")) {
                continue;
            }
            if (node.has("materialTypeKey")) {
                list.add(lesson(course, node));
                continue;
            }
            JsonObject chapter = new JsonObject();
            chapter.add("id", node.get("id"));
            chapter.add("courseId", node.get("courseId"));
            chapter.add("catalogName", node.get("catalogName"));
            JsonArray children = new JsonArray();
            for (JsonObject child : server.where("lessons", "parentId", str(node, "id"))) {
                children.add(lesson(course, child));
            }
            chapter.add("childCourseCatalogList", children);
            list.add(chapter);
        }
        return ok(list);
    }

    /**
     * A lesson as the catalogs and the detail read it: its times and state (livePlayState 1 live, 2 not begun, 3
     * over), replay 1 when it has replay videos (backUrlList when more than one), and its material with the
     * teacher and assistants.
     */
    private JsonObject lesson(JsonObject course, JsonObject lesson) {
        JsonObject item = new JsonObject();
        item.add("id", lesson.get("id"));
        item.add("courseId", lesson.get("courseId"));
        item.add("catalogName", lesson.get("catalogName"));
        item.add("materialTypeKey", lesson.get("materialTypeKey"));
        long[] live = Courses.liveTimes(server, lesson);
        if (live != null) {
            item.addProperty("lessonStartTime", time(live[0]));
            item.addProperty("lessonEndTime", time(live[1]));
            item.addProperty("livePlayState", state(live));
        }
        JsonArray replays = replays(server, lesson);
        item.addProperty("replay", replays.size() > 0 ? 1 : 0);
        if (replays.size() > 1) {
            item.add("backUrlList", replays);
        }
        List<JsonObject> rooms = server.where("rooms", "classId", str(lesson, "roomId"));
        JsonObject teacher = server.byId("teachers", rooms.isEmpty()
                ? course.getAsJsonArray("teacherIds").get(0).getAsString() : str(rooms.get(0), "teacherId"));
        JsonObject material = new JsonObject();
        material.add("id", lesson.get("id"));
        material.add("teacherId", teacher.get("id"));
        material.addProperty("teacherQuestion", teacher.get("isQuestion").getAsInt() == 1);
        JsonObject name = new JsonObject();
        name.add("teacherName", teacher.get("teacherName"));
        material.add("teacher", name);
        material.add("assistant", Courses.teachers(server, course, "assistantIds"));
        item.add("material", material);
        return item;
    }

    /** 1 live, 2 not begun, 3 over. */
    private static int state(long[] live) {
        long now = DemoServer.now();
        return now < live[0] ? 2 : now < live[1] ? 1 : 3;
    }

    /** The replay videos of a lesson, as addresses of this server. */
    private static JsonArray replays(DemoServer server, JsonObject lesson) {
        JsonArray urls = new JsonArray();
        if (lesson.has("replayUrls")) {
            for (JsonElement url : lesson.getAsJsonArray("replayUrls")) {
                urls.add(server.url() + url.getAsString());
            }
        }
        return urls;
    }

    /**
     * Adds to the play data of a live lesson (Courses' loadPlayData): replay 1 when it has replay videos, and once it
     * is over the first of them as the video to play (materialTypeKey VIDEO, backCode its address).
     */
    static void replay(DemoServer server, JsonObject lesson, JsonObject entity) {
        JsonArray replays = replays(server, lesson);
        entity.addProperty("replay", replays.size() > 0 ? 1 : 0);
        long[] live = Courses.liveTimes(server, lesson);
        if (state(live) == 3 && replays.size() > 0) {
            entity.addProperty("materialTypeKey", "VIDEO");
            entity.addProperty("backCode", replays.get(0).getAsString());
        }
    }

    /**
     * Whether the user may sign up for a course: status 1, or 0 with the course's admission exam (the paper with
     * admission for it) while the user has not handed it in.
     */
    private JsonObject admission(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonObject course = server.byId("courses", params.getOrDefault("courseId", ""));
        if (course == null) {
            return fail("课程不存在");
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("status", "1");
        JsonObject answer = ok(entity);
        for (JsonObject paper : papers(course, true)) {
            boolean done = false;
            for (JsonObject record : server.where("examRecords", "userId", str(user, "id"))) {
                done |= str(record, "paperId").equals(str(paper, "id")) && record.get("status").getAsInt() == 2;
            }
            if (!done) {
                entity.addProperty("status", "0");
                entity.addProperty("examId", str(paper, "id"));
                answer.addProperty("message", "报名本课程需先通过入学考试");
            }
        }
        return answer;
    }

    /** A course's exam papers, or its admission exam. */
    private List<JsonObject> papers(JsonObject course, boolean admission) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement element : server.records("examPapers")) {
            JsonObject paper = element.getAsJsonObject();
            if (paper.get("admission").getAsBoolean() == admission && paper.getAsJsonArray("courseIds").contains(course.get("id"))) {
                papers.add(paper);
            }
        }
        return papers;
    }

    /**
     * A course's exams: its papers, with whether the user may take them (examBuyStatus: free, or of a course the
     * user owns; payType FREE for the free ones).
     */
    private JsonObject courseExams(Map<String, String> params) {
        JsonObject course = server.byId("courses", params.getOrDefault("courseId", ""));
        if (course == null) {
            return fail("课程不存在");
        }
        JsonObject user = server.user(params);
        boolean owned = user != null && Courses.owned(server, user).contains(course);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject paper : papers(course, false)) {
            boolean free = paper.get("price").getAsDouble() == 0;
            JsonObject status = new JsonObject();
            status.addProperty("buy", free || owned);
            status.addProperty("payType", free ? "FREE" : "ACCOUNT");
            JsonObject item = new JsonObject();
            item.add("id", paper.get("id"));
            item.add("name", paper.get("name"));
            item.add("examBuyStatus", status);
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /**
     * A course's homework, each with the user's last record of it (status 1 begun, 2 handed in; marking and marked
     * 0: the server marks it).
     */
    private JsonObject courseTasks(Map<String, String> params) {
        JsonObject user = server.user(params);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject task : server.where("courseTasks", "courseId", params.getOrDefault("courseId", ""))) {
            JsonObject item = new JsonObject();
            item.add("id", task.get("id"));
            item.add("name", task.get("name"));
            for (JsonObject record : server.where("examRecords", "taskId", str(task, "id"))) {
                if (user != null && str(record, "userId").equals(str(user, "id"))) {
                    JsonObject view = new JsonObject();
                    view.add("id", record.get("id"));
                    view.add("type", record.get("type"));
                    view.add("status", record.get("status"));
                    view.addProperty("marking", 0);
                    view.addProperty("marked", 0);
                    item.add("examRecord", view);
                }
            }
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /** Whether the user may begin a homework: only of a course the user owns. */
    private JsonObject checkTask(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonObject task = server.byId("courseTasks", params.getOrDefault("examId", ""));
        if (task == null) {
            return fail("作业不存在");
        }
        if (!Courses.owned(server, user).contains(server.byId("courses", str(task, "courseId")))) {
            return fail("请先报名课程再做作业");
        }
        return ok(JsonNull.INSTANCE);
    }

    /** Begins a homework: a new exam record of the user (as the exam paths keep a paper's), whose id the answer gives. */
    private JsonObject startTask(Map<String, String> params) {
        JsonObject answer = checkTask(params);
        if (!answer.get("success").getAsBoolean()) {
            return answer;
        }
        JsonObject task = server.byId("courseTasks", params.get("examId"));
        int id = server.nextId("examRecords");
        JsonArray questions = new JsonArray();
        for (JsonElement questionId : task.getAsJsonArray("questionIds")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id * 1000 + questions.size() + 1);
            item.add("questionId", questionId);
            questions.add(item);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.add("userId", server.user(params).get("id"));
        record.addProperty("type", 1);
        record.add("taskId", task.get("id"));
        record.add("name", task.get("name"));
        record.add("subjectId", task.get("subjectId"));
        record.addProperty("status", 1);
        record.addProperty("examTime", 0);
        record.add("limitTime", task.get("limitTime"));
        record.addProperty("createTime", time(DemoServer.now()));
        record.add("questions", questions);
        server.records("examRecords").add(record);
        return ok(new JsonPrimitive(id));
    }

    /**
     * The free lives of a day (year, month, date; all when not given), with their times and state (playStatus 1
     * live, 2 not begun, 3 over), how many booked them and whether the user did (reservation).
     */
    private JsonObject openLives(Map<String, String> params) {
        JsonObject user = server.user(params);
        String day = "";
        try {
            day = String.format("%04d-%02d-%02d", Integer.parseInt(params.get("year")),
                    Integer.parseInt(params.get("month")), Integer.parseInt(params.get("date")));
        } catch (RuntimeException e) {
            day = "";
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.records("openLives")) {
            JsonObject live = element.getAsJsonObject();
            long[] times = Courses.liveTimes(server, live);
            if (!day.isEmpty() && !time(times[0]).startsWith(day)) {
                continue;
            }
            List<JsonObject> bookings = server.where("openBookings", "openId", str(live, "id"));
            boolean booked = false;
            for (JsonObject booking : bookings) {
                booked |= user != null && str(booking, "userId").equals(str(user, "id"));
            }
            JsonObject teacher = new JsonObject();
            teacher.add("teacherName", server.byId("teachers", str(live, "teacherId")).get("teacherName"));
            JsonObject item = new JsonObject();
            item.add("id", live.get("id"));
            item.add("courseName", live.get("courseName"));
            item.addProperty("openTime", time(times[0]));
            item.addProperty("endTime", time(times[1]));
            item.addProperty("playStatus", state(times));
            item.addProperty("bespeakNum", bookings.size());
            item.addProperty("reservation", booked);
            item.addProperty("replay", 0);
            item.add("roomId", live.get("roomId"));
            item.add("imageMap", Courses.image(str(live, "image")));
            item.add("teacher", teacher);
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /** Books a free live that has not begun, once per user. */
    private JsonObject book(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonObject live = server.byId("openLives", params.getOrDefault("openId", ""));
        if (live == null) {
            return fail("直播不存在");
        }
        if (state(Courses.liveTimes(server, live)) != 2) {
            return fail("直播已开始，无需预约");
        }
        for (JsonObject booking : server.where("openBookings", "openId", str(live, "id"))) {
            if (str(booking, "userId").equals(str(user, "id"))) {
                return fail("您已预约过该直播");
            }
        }
        JsonObject booking = new JsonObject();
        booking.add("userId", user.get("id"));
        booking.add("openId", live.get("id"));
        booking.addProperty("createTime", time(DemoServer.now()));
        server.records("openBookings").add(booking);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "预约成功");
        return answer;
    }
}
