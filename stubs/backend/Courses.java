// Part of the stand-in for the app's backend (see DemoServer): the courses' paths and their views.
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.str;
import static backend.DemoServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The courses' paths, and the views of a course that the other areas show: its card (the fields that the app's
 * course list items read), its teachers, its lessons' live times, who owns it.
 * <p>
 * Records: "courses" (courseTypeKey VIDEO, LIVE, PACKAGE with courseIds, COLUMNS, SMALL with stock and limitDays),
 * "lessons" (catalog nodes of a course: parentId 0 for a chapter or a top lesson; a lesson has a materialTypeKey
 * VIDEO/AUDIO with playUrl, ARTICLE with articleContext and maybe a PDF fileUrl, LIVE with the roomId of a room),
 * "userCourses" (userId, courseId: what a user bought or joined; a package gives its courses).
 */
class Courses {

    private final DemoServer server;

    Courses(DemoServer server) {
        this.server = server;
        server.route("api/course/myLiveCourseList", this::courseList);
    }

    /**
     * With a userId (the Course tab, MyClassModel): the user's live courses. Without (CourseListModel,
     * SearchModel): the courses, filtered by courseName (part of it), subjectIds (a subject or its parent) and
     * courseTypeKey. Each item carries both shapes: the card, and courseId/courseBuyNum/course.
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
            List<String> subjects = Arrays.asList(params.getOrDefault("subjectIds", "").split(","));
            for (JsonElement element : server.records("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (str(course, "courseName").contains(name) && (type.isEmpty() || str(course, "courseTypeKey").equals(type))
                        && (subjects.contains("") || inSubjects(server, course, subjects))) {
                    courses.add(course);
                }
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

    /** The courses a user owns: those bought, and the courses of the packages bought, in the order bought. */
    static List<JsonObject> owned(DemoServer server, JsonObject user) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject bought : server.where("userCourses", "userId", str(user, "id"))) {
            JsonObject course = server.byId("courses", str(bought, "courseId"));
            if (!courses.contains(course)) {
                courses.add(course);
            }
            if (course.has("courseIds")) {
                for (JsonElement id : course.getAsJsonArray("courseIds")) {
                    JsonObject inner = server.byId("courses", id.getAsString());
                    if (!courses.contains(inner)) {
                        courses.add(inner);
                    }
                }
            }
        }
        return courses;
    }
}
