// Part of the stand-in for the app's backend (see DemoServer): the user's own paths behind the Me tab.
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
 * The user's own paths: the profile (its fields, the avatar and the uploads, the password, the mobile and e-mail
 * with the codes the server sends), the subjects, the courses bought and the play history, feedback on the app and
 * on a course, the protocols, deleting the account.
 * <p>
 * Records: "uploads" (the pictures received: userId, name, size), "codes" (Account's: to: a mobile or an e-mail, code, status:
 * the codes sent, printed as the phone or the mailbox receives them), "feedbacks" (userId, feedBackEmail, context),
 * "comments" (courseId, catalogId, userId, quality, teach, feel, comment), "protocols" (user, privacy: the texts).
 */
class Profile {

    private final DemoServer server;

    Profile(DemoServer server) {
        this.server = server;
        server.route("api/upload/uploadImgFile", this::upload);
        server.route("api/user/updateUserAvatar", p -> change(p, "avatar"));
        server.route("api/user/updateUserInfo", p -> change(p, "nickname", "realName", "gender", "birthday", "userInfo"));
        server.route("/api/user/updateUserPwd", this::password);
        server.route("api/user/verificationOldMobile", p -> verify(p.get("mobile"), p.get("mobileCode")));
        server.route("api/user/verificationOldEmail", p -> verify(p.get("email"), p.get("emailCode")));
        server.route("api/user/updateUserMobile", p -> rebind(p, "mobile"));
        server.route("api/user/updateUserEmail", p -> rebind(p, "email"));
        server.route("api/user/myAcademic", this::academic);
        server.route("api/user/userAddSubject", this::addSubjects);
        server.route("api/user/querySubjectList", p -> subjects("0"));
        server.route("api/user/querySubjectByParentIds", p -> subjects(p.getOrDefault("parentIds", "").split(",")));
        server.route("api/course/myCourseList", this::myCourses);
        server.route("/api/play/record/findUserPlayRecordList", this::playHistory);
        server.route("api/op/saveUpdateFeedBack", p -> keep(p, "feedbacks", "context", "userId", "feedBackEmail", "context"));
        server.route("api/comment/saveComment", p -> keep(p, "comments", "comment", "userId", "courseId", "catalogId",
                "quality", "teach", "feel", "comment"));
        server.route("api/user/cancellation", this::cancel);
        server.route("api/about/getProtocol", p -> ok(server.data.getAsJsonObject("protocols").get("user")));
        server.route("/api/config/protocol", p -> ok(server.data.getAsJsonObject("protocols").get("privacy")));
    }

    /** Keeps the pictures of a multipart form; the entity names each one's path by its number from 1. */
    private JsonObject upload(Map<String, String> params) {
        if (DemoServer.FILES.get().isEmpty()) {
            return fail("请选择图片");
        }
        JsonObject paths = new JsonObject();
        for (Map.Entry<String, byte[]> file : DemoServer.FILES.get().entrySet()) {
            JsonObject upload = new JsonObject();
            upload.addProperty("id", server.nextId("uploads"));
            upload.addProperty("userId", params.getOrDefault("userId", ""));
            upload.addProperty("name", "images/upload-" + upload.get("id") + "-" + file.getKey());
            upload.addProperty("size", file.getValue().length);
            server.records("uploads").add(upload);
            paths.add(String.valueOf(paths.size() + 1), upload.get("name"));
        }
        return ok(paths);
    }

    /** Sets the profile fields that the request names; a nickname must be given and not be another user's. */
    private JsonObject change(Map<String, String> params, String... fields) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        String nickname = params.get("nickname");
        if (nickname != null && nickname.isEmpty()) {
            return fail("昵称不能为空");
        }
        JsonObject other = nickname == null ? null : server.userByAccount(nickname);
        if (other != null && other != user) {
            return fail("该昵称已被使用");
        }
        for (String field : fields) {
            if (params.containsKey(field)) {
                user.add(field, field.equals("gender") ? new JsonPrimitive(Integer.parseInt(params.get(field)))
                        : new JsonPrimitive(params.get(field)));
            }
        }
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "修改成功");
        return answer;
    }

    /** Changes the password when the old one is right and the new one is confirmed (all RSA-encrypted). */
    private JsonObject password(Map<String, String> params) {
        JsonObject user = server.user(params);
        String[] texts = server.account.decrypt(params, "nowPwd", "newPwd", "confirmPwd");
        if (user == null) {
            return fail(LOGGED_OUT);
        } else if (texts == null) {
            return fail("密钥已失效，请重试");
        } else if (!texts[0].equals(str(user, "password"))) {
            return fail("原密码错误");
        } else if (!texts[1].equals(texts[2])) {
            return fail("两次输入的新密码不一致");
        }
        user.addProperty("password", texts[1]);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "密码修改成功");
        return answer;
    }

    private JsonObject verify(String to, String code) {
        if (!server.account.code(to, code)) {
            return fail("验证码错误");
        }
        JsonObject answer = ok(new JsonPrimitive(""));
        answer.addProperty("message", "验证成功");
        return answer;
    }

    /** Binds a new mobile or e-mail (field) with its code, and the code of the old one when the user had one. */
    private JsonObject rebind(Map<String, String> params, String field) {
        JsonObject user = server.user(params);
        String to = params.getOrDefault(field, "");
        if (user == null) {
            return fail(LOGGED_OUT);
        } else if (!str(user, field).isEmpty() && !server.account.code(str(user, field), params.get("oldCode"))) {
            return fail("原账号的验证码错误");
        } else if (!server.account.code(to, params.get("code"))) {
            return fail("验证码错误");
        } else if (!server.where("users", field, to).isEmpty()) {
            return fail("该账号已被绑定");
        }
        user.addProperty(field, to);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "绑定成功");
        return answer;
    }

    /** The user's subjects: each top subject chosen, with the user's subjects under it. */
    private JsonObject academic(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonArray list = new JsonArray();
        for (JsonObject top : server.where("subjects", "parentId", 0)) {
            JsonArray children = new JsonArray();
            boolean chosen = false;
            for (JsonElement id : user.getAsJsonArray("subjectIds")) {
                JsonObject subject = server.byId("subjects", id.getAsString());
                chosen |= subject == top;
                if (subject != null && str(subject, "parentId").equals(str(top, "id"))) {
                    children.add(name(subject));
                    chosen = true;
                }
            }
            if (chosen) {
                JsonObject item = name(top);
                item.add("id", top.get("id"));
                item.add("childSubjectList", children);
                list.add(item);
            }
        }
        JsonObject entity = new JsonObject();
        entity.add("subjectList", list);
        entity.add("attachSubjectList", new JsonArray());
        return ok(entity);
    }

    private static JsonObject name(JsonObject subject) {
        JsonObject item = new JsonObject();
        item.add("subjectName", subject.get("subjectName"));
        return item;
    }

    /** Adds subjects given as ",parentId,childId" joined by "#" (childId 0: the top subject alone). */
    private JsonObject addSubjects(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonArray ids = user.getAsJsonArray("subjectIds");
        for (String pair : params.getOrDefault("subjectIds", "").split("#")) {
            String[] parts = pair.split(",");
            String id = parts.length < 3 ? "" : parts[2].equals("0") ? parts[1] : parts[2];
            if (server.byId("subjects", id) == null) {
                return fail("专业不存在");
            }
            if (!ids.contains(new JsonPrimitive(Integer.parseInt(id)))) {
                ids.add(Integer.parseInt(id));
            }
        }
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "保存成功");
        return answer;
    }

    /** The subjects under the parents given ("0": the top subjects). */
    private JsonObject subjects(String... parentIds) {
        JsonArray list = new JsonArray();
        for (String parent : parentIds) {
            for (JsonObject subject : server.where("subjects", "parentId", parent.trim())) {
                JsonObject item = name(subject);
                item.add("id", subject.get("id"));
                item.add("parentId", subject.get("parentId"));
                list.add(item);
            }
        }
        return ok(list);
    }

    /** The courses the user bought, newest first, each with how much of its lessons the user has played. */
    private JsonObject myCourses(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> bought = server.where("userCourses", "userId", str(user, "id"));
        bought.sort(Comparator.comparing((JsonObject b) -> str(b, "createTime")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject purchase : bought) {
            JsonObject course = server.byId("courses", str(purchase, "courseId"));
            Set<String> lessons = new HashSet<>();
            Set<String> played = new HashSet<>();
            List<JsonObject> courses = new ArrayList<>(List.of(course));
            if (course.has("courseIds")) {
                for (JsonElement id : course.getAsJsonArray("courseIds")) {
                    courses.add(server.byId("courses", id.getAsString()));
                }
            }
            for (JsonObject part : courses) {
                for (JsonObject lesson : Courses.lessons(server, part)) {
                    if (lesson.has("materialTypeKey")) {
                        lessons.add(str(lesson, "id"));
                    }
                }
            }
            for (JsonObject record : server.where("playRecords", "userId", str(user, "id"))) {
                if (lessons.contains(str(record, "lessonId"))) {
                    played.add(str(record, "lessonId"));
                }
            }
            JsonObject item = new JsonObject();
            item.add("courseTypeKey", course.get("courseTypeKey"));
            item.addProperty("orderNo", "");
            item.addProperty("validHint", "永久有效");
            item.addProperty("studySpeed", lessons.isEmpty() ? 0 : played.size() * 100 / lessons.size());
            item.add("course", Courses.card(server, course));
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /**
     * What the user played, newest first, each with the course played (buyCourse, which the app opens at the
     * lesson); the first record of each year carries the year (timeAxis).
     */
    private JsonObject playHistory(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> records = server.where("playRecords", "userId", str(user, "id"));
        records.sort(Comparator.comparing((JsonObject r) -> str(r, "updateTime")).reversed());
        List<JsonObject> items = new ArrayList<>();
        String year = "";
        for (JsonObject record : records) {
            JsonObject lesson = server.byId("lessons", str(record, "lessonId"));
            JsonObject item = new JsonObject();
            if (!str(record, "updateTime").startsWith(year) || year.isEmpty()) {
                year = str(record, "updateTime").substring(0, 4);
                item.addProperty("timeAxis", year);
            }
            item.add("updateTime", record.get("updateTime"));
            item.addProperty("pass", false);
            item.addProperty("practiceExist", false);
            item.addProperty("finish", 1);
            item.add("buyCourse", Courses.card(server, server.byId("courses", str(record, "courseId"))));
            if (lesson != null) {
                JsonObject catalog = new JsonObject();
                catalog.add("id", lesson.get("id"));
                catalog.add("catalogName", lesson.get("catalogName"));
                item.add("courseCatalog", catalog);
            }
            long seconds = record.get("duration").getAsLong();
            JsonObject duration = new JsonObject();
            duration.addProperty("h", String.valueOf(seconds / 3600));
            duration.addProperty("m", String.valueOf(seconds / 60 % 60));
            duration.addProperty("s", String.valueOf(seconds % 60));
            item.add("durationMap", duration);
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /** Keeps a signed-in user's text (the field named text must be given) with the fields, under the key. */
    private JsonObject keep(Map<String, String> params, String key, String text, String... fields) {
        if (server.user(params) == null) {
            return fail(LOGGED_OUT);
        } else if (params.getOrDefault(text, "").isEmpty()) {
            return fail("内容不能为空");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", server.nextId(key));
        for (String field : fields) {
            record.addProperty(field, params.getOrDefault(field, ""));
        }
        record.addProperty("createTime", DemoServer.time(DemoServer.now()));
        server.records(key).add(record);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "提交成功，感谢您的反馈");
        return answer;
    }

    /** Deletes the account whose account name and password are given. */
    private JsonObject cancel(Map<String, String> params) {
        JsonObject user = server.userByAccount(params.getOrDefault("account", ""));
        if (user == null || !str(user, "password").equals(params.get("userPassword"))) {
            return fail("账号或密码错误");
        }
        server.records("users").remove(user);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "注销成功");
        return answer;
    }
}
