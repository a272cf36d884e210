// Part of the stand-in for the app's backend (see DemoServer): the experts' paths (teachers, questions, earnings).
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The experts' paths: the teachers and their courses, the questions asked of them with their replies, thumbs and
 * onlookers, and what a user earns when others pay to look on at the user's questions.
 * <p>
 * Records: "teachers" (isQuestion 1: answers questions, at questionFee), "questions" (userId, teacherId, typeId: the
 * teacher's subject, context, imageStr, privacy 1 public / 2 private, status 1 / 0 until paid, thumbUserIds,
 * addList: follow-ups with their answers), "questionReplies" (questionId, userId: a user's or a teacher's id,
 * replyContext, parentId: the reply replied to, 0 for none, toUserId), "questionAttends" (questionId, userId: the
 * onlooker, amount paid), "qaWithdrawals" (userId, amount: earnings moved to the user's balance).
 */
class Experts {

    private final DemoServer server;

    Experts(DemoServer server) {
        this.server = server;
        server.route("api/teacher/getTeacherList", this::teachers);
        server.route("api/teacher/getTeacherInfo", this::teacherInfo);
        server.route("api/course/getAllCourseList", this::teacherCourses);
        server.route("api/qa/getQuestionListByTeacherId", this::teacherQuestions);
        server.route("api/qa/initSaveQuestion", this::questionType);
        server.route("api/qa/saveQuestion", this::ask);
        server.route("api/qa/findQuestionById", this::question);
        server.route("api/qa/queryReplyListByQaId", this::replies);
        server.route("api/qa/queryAttendListByQuestionId", this::onlookers);
        server.route("api/qa/saveQuestionReply", this::reply);
        server.route("api/qa/thumbQuestion", this::thumb);
        server.route("api/qa/queryMyEarningList", this::earnings);
        server.route("api/qa/extractEarning", this::withdraw);
    }

    /** The teachers by subject, each with its numbers of courses, askers and answered questions. */
    private JsonObject teachers(Map<String, String> params) {
        List<JsonObject> teachers = new ArrayList<>();
        for (JsonElement element : server.records("teachers")) {
            teachers.add(element.getAsJsonObject());
        }
        teachers.sort(Comparator.comparing((JsonObject t) -> t.get("subjectId").getAsInt()));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject teacher : teachers) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "teacherName", "depict", "isQuestion", "questionFee"}) {
                item.add(field, teacher.get(field));
            }
            item.add("imageMap", Courses.image(str(teacher, "avatar")));
            item.addProperty("courseNum", courses(teacher).size());
            Set<String> askers = new HashSet<>();
            int answered = 0;
            for (JsonObject question : server.where("questions", "teacherId", str(teacher, "id"))) {
                askers.add(str(question, "userId"));
                answered += server.where("questionReplies", "questionId", str(question, "id")).stream()
                        .anyMatch(r -> str(r, "userId").equals(str(teacher, "id"))) ? 1 : 0;
            }
            item.addProperty("userNum", askers.size());
            item.addProperty("questionNum", answered);
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /** The courses that a teacher teaches or assists in. */
    private List<JsonObject> courses(JsonObject teacher) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement element : server.records("courses")) {
            JsonObject course = element.getAsJsonObject();
            for (String field : new String[]{"teacherIds", "assistantIds"}) {
                if (course.has(field) && course.getAsJsonArray(field).contains(teacher.get("id"))
                        && !courses.contains(course)) {
                    courses.add(course);
                }
            }
        }
        return courses;
    }

    private JsonObject teacherInfo(Map<String, String> params) {
        JsonObject teacher = server.byId("teachers", params.getOrDefault("teacherId", ""));
        return teacher == null ? fail("讲师不存在") : ok(teacher);
    }

    /** The courses of the teachers given (teacherIds), as course cards. */
    private JsonObject teacherCourses(Map<String, String> params) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : params.getOrDefault("teacherIds", "").split(",")) {
            JsonObject teacher = server.byId("teachers", id);
            for (JsonObject course : teacher == null ? List.<JsonObject>of() : courses(teacher)) {
                items.add(Courses.card(server, course));
            }
        }
        return ok(server.page(items, params));
    }

    /** The questions asked of a teacher that the user may see (paid for; public, or the user's own), newest first. */
    private JsonObject teacherQuestions(Map<String, String> params) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject question : newestFirst(server.where("questions", "teacherId", params.getOrDefault("teacherId", "")))) {
            if (str(question, "status").equals("1") && (str(question, "privacy").equals("1")
                    || str(question, "userId").equals(params.get("userId")))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "context", "createTime"}) {
                    item.add(field, question.get(field));
                }
                item.addProperty("thumbNum", question.getAsJsonArray("thumbUserIds").size());
                item.add("user", author(str(question, "userId")));
                items.add(item);
            }
        }
        return ok(server.page(items, params));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return records;
    }

    /** A user or a teacher (by id) as the app's userMap/user beans read them: id, nickname, avatar, ... */
    private JsonObject author(String id) {
        JsonObject user = server.byId("users", id);
        JsonObject map = new JsonObject();
        if (user != null) {
            for (String field : new String[]{"id", "nickname", "avatar", "mobile", "email"}) {
                map.add(field, user.get(field));
            }
        } else {
            JsonObject teacher = server.byId("teachers", id);
            map.addProperty("id", Integer.parseInt(id));
            map.addProperty("nickname", teacher == null ? "" : str(teacher, "teacherName"));
            map.addProperty("avatar", teacher == null ? "" : str(teacher, "avatar"));
        }
        return map;
    }

    /** The kind of a question to a teacher: the teacher's subject. */
    private JsonObject questionType(Map<String, String> params) {
        JsonObject teacher = server.byId("teachers", params.getOrDefault("teacherId", ""));
        if (teacher == null) {
            return fail("讲师不存在");
        }
        JsonObject subject = server.byId("subjects", str(teacher, "subjectId"));
        JsonObject type = new JsonObject();
        type.add("id", subject.get("id"));
        type.add("typeName", subject.get("subjectName"));
        return ok(type);
    }

    /** Asks a teacher who answers questions; a question to a paid teacher waits for its order (status 0). */
    private JsonObject ask(Map<String, String> params) {
        JsonObject user = server.user(params);
        JsonObject teacher = server.byId("teachers", params.getOrDefault("teacherId", ""));
        if (user == null) {
            return fail(LOGGED_OUT);
        } else if (teacher == null || teacher.get("isQuestion").getAsInt() != 1) {
            return fail("该老师暂未开通问答");
        } else if (params.getOrDefault("context", "").trim().isEmpty()) {
            return fail("请输入问题描述");
        }
        boolean paid = teacher.get("questionFee").getAsDouble() > 0;
        JsonObject question = new JsonObject();
        question.addProperty("id", server.nextId("questions"));
        question.add("userId", user.get("id"));
        question.add("teacherId", teacher.get("id"));
        for (String field : new String[]{"typeId", "context", "imageStr", "privacy", "courseId", "catalogId"}) {
            question.addProperty(field, params.getOrDefault(field, ""));
        }
        question.addProperty("status", paid ? 0 : 1);
        question.add("fee", teacher.get("questionFee"));
        question.addProperty("createTime", DemoServer.time(DemoServer.now()));
        question.add("thumbUserIds", new JsonArray());
        question.add("addList", new JsonArray());
        server.records("questions").add(question);
        JsonObject entity = new JsonObject();
        entity.add("id", question.get("id"));
        entity.add("status", question.get("status"));
        JsonObject answer = ok(entity);
        answer.addProperty("message", paid ? "提问成功,付款后生效!" : "提问成功!");
        return answer;
    }

    /** A question with its numbers of thumbs and replies, whether the user thumbed it, and its follow-ups. */
    private JsonObject question(Map<String, String> params) {
        JsonObject question = server.byId("questions", params.getOrDefault("questionId", ""));
        if (question == null) {
            return fail("问题不存在");
        }
        JsonObject entity = new JsonObject();
        for (String field : new String[]{"context", "createTime", "imageStr"}) {
            entity.add(field, question.get(field));
        }
        JsonArray thumbs = question.getAsJsonArray("thumbUserIds");
        entity.addProperty("thumbNum", thumbs.size());
        entity.addProperty("thumb", thumbs.contains(new JsonPrimitive(Integer.parseInt(params.get("userId")))));
        entity.addProperty("replyNum", server.where("questionReplies", "questionId", str(question, "id")).size());
        entity.add("qaAddList", question.get("addList"));
        return ok(entity);
    }

    /** The replies to a question, oldest first, each with the replies to it (childList). */
    private JsonObject replies(Map<String, String> params) {
        List<JsonObject> all = server.where("questionReplies", "questionId", params.getOrDefault("questionId", ""));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject reply : all) {
            if (str(reply, "parentId").equals("0")) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "createTime", "replyContext"}) {
                    item.add(field, reply.get(field));
                }
                item.add("userMap", author(str(reply, "userId")));
                JsonArray children = new JsonArray();
                for (JsonObject child : all) {
                    if (str(child, "parentId").equals(str(reply, "id"))) {
                        JsonObject childItem = new JsonObject();
                        childItem.add("replyContext", child.get("replyContext"));
                        childItem.add("userMap", author(str(child, "userId")));
                        childItem.add("toUserMap", author(str(child, "toUserId")));
                        children.add(childItem);
                    }
                }
                item.add("childList", children);
                items.add(item);
            }
        }
        return ok(server.page(items, params));
    }

    /** Who paid to look on at a question. */
    private JsonObject onlookers(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonObject attend : server.where("questionAttends", "questionId", params.getOrDefault("questionId", ""))) {
            JsonObject item = new JsonObject();
            item.add("user", author(str(attend, "userId")));
            list.add(item);
        }
        JsonObject entity = new JsonObject();
        entity.add("attendList", list);
        return ok(entity);
    }

    /** Replies to a question, or (with parentId and toUserId) to one of its replies. */
    private JsonObject reply(Map<String, String> params) {
        JsonObject user = server.user(params);
        JsonObject question = server.byId("questions", params.getOrDefault("questionId", ""));
        if (user == null) {
            return fail(LOGGED_OUT);
        } else if (question == null) {
            return fail("问题不存在");
        } else if (params.getOrDefault("replyContext", "").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", server.nextId("questionReplies"));
        reply.add("questionId", question.get("id"));
        reply.add("userId", user.get("id"));
        reply.addProperty("replyContext", params.get("replyContext"));
        reply.addProperty("parentId", params.getOrDefault("parentId", "0"));
        reply.addProperty("toUserId", params.getOrDefault("toUserId", ""));
        reply.addProperty("createTime", DemoServer.time(DemoServer.now()));
        server.records("questionReplies").add(reply);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "评论成功");
        return answer;
    }

    /** Thumbs a question up, or takes the user's thumb back. */
    private JsonObject thumb(Map<String, String> params) {
        JsonObject user = server.user(params);
        JsonObject question = server.byId("questions", params.getOrDefault("questionId", ""));
        if (user == null) {
            return fail(LOGGED_OUT);
        } else if (question == null) {
            return fail("问题不存在");
        }
        JsonArray thumbs = question.getAsJsonArray("thumbUserIds");
        boolean taken = thumbs.remove(user.get("id"));
        if (!taken) {
            thumbs.add(user.get("id"));
        }
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", taken ? "已取消点赞" : "点赞成功");
        return answer;
    }

    /** What onlookers paid for the user's questions (total and still to withdraw), newest first. */
    private JsonObject earnings(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject attend : newestFirst(attends(user))) {
            JsonObject question = server.byId("questions", str(attend, "questionId"));
            JsonObject item = new JsonObject();
            item.add("createTime", attend.get("createTime"));
            item.add("amount", attend.get("amount"));
            item.add("user", author(str(attend, "userId")));
            JsonObject qa = new JsonObject();
            qa.add("context", question.get("context"));
            item.add("qaQuestion", qa);
            items.add(item);
        }
        JsonObject page = server.page(items, params);
        page.addProperty("allUserQaEarning", String.format("%.2f", sum(attends(user))));
        page.addProperty("userAbleQaEarning", available(user));
        return ok(page);
    }

    private List<JsonObject> attends(JsonObject user) {
        List<JsonObject> attends = new ArrayList<>();
        for (JsonObject question : server.where("questions", "userId", str(user, "id"))) {
            attends.addAll(server.where("questionAttends", "questionId", str(question, "id")));
        }
        return attends;
    }

    private static double sum(List<JsonObject> records) {
        double sum = 0;
        for (JsonObject record : records) {
            sum += record.get("amount").getAsDouble();
        }
        return sum;
    }

    private double available(JsonObject user) {
        return Math.round((sum(attends(user)) - sum(server.where("qaWithdrawals", "userId", str(user, "id")))) * 100) / 100.0;
    }

    /** Moves all that the user may withdraw to the user's balance; nothing to withdraw is refused. */
    private JsonObject withdraw(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        double amount = available(user);
        JsonObject entity = new JsonObject();
        if (amount <= 0) {
            entity.addProperty("message", "没有可提取的收益");
            return ok(entity);
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.add("userId", user.get("id"));
        withdrawal.addProperty("amount", amount);
        withdrawal.addProperty("createTime", DemoServer.time(DemoServer.now()));
        server.records("qaWithdrawals").add(withdrawal);
        user.addProperty("balance", user.get("balance").getAsDouble() + amount);
        entity.addProperty("message", "围观收益提取成功");
        return ok(entity);
    }
}
