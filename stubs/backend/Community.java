// Part of the stand-in for the app's backend (see DemoServer): the class community.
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
import java.util.function.Predicate;

/**
 * The class community (ClassDetailsPresenter, TopicDetailsPresenter, ClassHotPresenter, the class search): the
 * classes found by their or their course's name, a class with its members and topics, joining a class, a topic
 * (each opening counts a look) with its comments and their replies, commenting, replying and liking.
 * <p>
 * Records: "classes" (name, courseId, capacity, image, summary), "classMembers" (classId, userId), "topics"
 * (classesId, userId, title, content, topicImages "a,b", lookPermission 1 everyone, lookNum, createTime),
 * "topicReplies" (topicId, userId, content, rootId: the comment replied to, 0 for a comment; targetId),
 * "topicLikes" (topicId, userId).
 */
class Community {

    private final DemoServer server;

    Community(DemoServer server) {
        this.server = server;
        server.route("/api/classes/getClassesList", this::classes);
        server.route("api/classes/info", this::classInfo);
        server.route("api/classes/joinClasses", this::join);
        server.route("api/topic/findClassesTopicList",
                p -> topics(t -> str(t, "classesId").equals(p.getOrDefault("classId", "")), p));
        server.route("api/topic/findAllTopicList", p -> topics(t -> true, p));
        server.route("api/topic/myTopicList", p -> topics(t -> str(t, "userId").equals(p.getOrDefault("userId", "")), p));
        server.route("api/topic/topicInfo", this::topic);
        server.route("api/topic/reply/getTopicReplyList", this::comments);
        server.route("api/topic/reply/saveTopicReply", this::comment);
        server.route("api/topic/likeTopic", this::like);
    }

    private List<JsonObject> members(JsonObject group) {
        return server.where("classMembers", "classId", str(group, "id"));
    }

    /** The classes whose name or whose course's name has the text, as ClassAllEntity's items. */
    private JsonObject classes(Map<String, String> params) {
        String text = params.getOrDefault("className", "").trim().toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.records("classes")) {
            JsonObject group = element.getAsJsonObject();
            JsonObject course = server.byId("courses", str(group, "courseId"));
            if (str(group, "name").toLowerCase().contains(text) || str(course, "courseName").toLowerCase().contains(text)) {
                JsonObject item = counts(group);
                for (String field : new String[]{"id", "name", "summary"}) {
                    item.add(field, group.get(field));
                }
                item.addProperty("full", members(group).size() >= group.get("capacity").getAsInt() ? 1 : 0);
                item.add("imageMap", Courses.image(str(group, "image")));
                list.add(item);
            }
        }
        return ok(server.page(list, params));
    }

    private JsonObject counts(JsonObject group) {
        JsonObject counts = new JsonObject();
        counts.addProperty("studentCount", String.valueOf(members(group).size()));
        counts.addProperty("topicCount", String.valueOf(server.where("topics", "classesId", str(group, "id")).size()));
        return counts;
    }

    private JsonObject classInfo(Map<String, String> params) {
        JsonObject group = server.byId("classes", params.getOrDefault("classId", ""));
        if (group == null) {
            return fail("该班级不存在");
        }
        JsonObject entity = counts(group);
        entity.add("summary", group.get("summary"));
        entity.addProperty("join", member(group, params.getOrDefault("userId", "")));
        return ok(entity);
    }

    private boolean member(JsonObject group, String userId) {
        for (JsonObject member : members(group)) {
            if (str(member, "userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Joins a class: not a full one, nor a second class of the same course. */
    private JsonObject join(Map<String, String> params) {
        JsonObject user = server.user(params);
        JsonObject group = server.byId("classes", params.getOrDefault("classId", ""));
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        if (group == null) {
            return fail("该班级不存在");
        }
        if (member(group, str(user, "id"))) {
            return fail("已加入该班级");
        }
        if (members(group).size() >= group.get("capacity").getAsInt()) {
            return fail("满班班级，无法再加入学员");
        }
        for (JsonObject other : server.where("classes", "courseId", str(group, "courseId"))) {
            if (member(other, str(user, "id"))) {
                return fail("已加入同课程其他班级");
            }
        }
        JsonObject member = new JsonObject();
        member.add("classId", group.get("id"));
        member.add("userId", user.get("id"));
        member.addProperty("createTime", time(DemoServer.now()));
        server.records("classMembers").add(member);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject author(String userId) {
        JsonObject user = server.byId("users", userId);
        JsonObject author = new JsonObject();
        author.add("nickname", user.get("nickname"));
        author.add("avatar", user.get("avatar"));
        return author;
    }

    /** The topics that pass the filter, newest first, as ClassTopicListEntity's items. */
    private JsonObject topics(Predicate<JsonObject> filter, Map<String, String> params) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.records("topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (filter.test(topic)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "classesId", "lookPermission", "title", "content", "createTime",
                        "topicImages"}) {
                    item.add(field, topic.get(field));
                }
                item.add("createUser", author(str(topic, "userId")));
                list.add(item);
            }
        }
        list.sort(Comparator.comparing((JsonObject topic) -> str(topic, "createTime")).reversed());
        return ok(server.page(list, params));
    }

    /** A topic, with its class, its likes and comments; the opening counts a look. */
    private JsonObject topic(Map<String, String> params) {
        JsonObject topic = server.byId("topics", params.getOrDefault("topicId", ""));
        if (topic == null) {
            return fail("该话题不存在");
        }
        topic.addProperty("lookNum", topic.get("lookNum").getAsInt() + 1);
        JsonObject group = server.byId("classes", str(topic, "classesId"));
        JsonObject item = new JsonObject();
        for (String field : new String[]{"title", "content", "createTime", "lookNum", "classesId"}) {
            item.add(field, topic.get(field));
        }
        item.addProperty("likeNum", server.where("topicLikes", "topicId", str(topic, "id")).size());
        item.addProperty("replyNum", server.where("topicReplies", "topicId", str(topic, "id")).size());
        item.add("classesName", group.get("name"));
        item.add("classesImage", group.get("image"));
        item.add("createUser", author(str(topic, "userId")));
        JsonObject entity = new JsonObject();
        entity.addProperty("shareUrl", server.url() + "h5/topic?topicId=" + str(topic, "id"));
        entity.add("topic", item);
        return ok(entity);
    }

    /** A topic's comments, newest first, each with its replies (leafList) in their order. */
    private JsonObject comments(Map<String, String> params) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject reply : server.where("topicReplies", "topicId", params.getOrDefault("topicId", ""))) {
            if (str(reply, "rootId").equals("0")) {
                JsonArray leaves = new JsonArray();
                for (JsonObject leaf : server.where("topicReplies", "rootId", str(reply, "id"))) {
                    leaves.add(item(leaf));
                }
                JsonObject item = item(reply);
                item.add("leafList", leaves);
                item.addProperty("leafCount", leaves.size());
                list.add(0, item);
            }
        }
        return ok(server.page(list, params));
    }

    private JsonObject item(JsonObject reply) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "content", "createTime"}) {
            item.add(field, reply.get(field));
        }
        item.add("user", author(str(reply, "userId")));
        return item;
    }

    /** Comments on a topic (rootId 0) or replies to one of its comments (rootId: the comment). */
    private JsonObject comment(Map<String, String> params) {
        JsonObject user = server.user(params);
        JsonObject topic = server.byId("topics", params.getOrDefault("topicId", ""));
        String content = params.getOrDefault("content", "").trim();
        String rootId = params.getOrDefault("rootId", "0");
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        if (topic == null) {
            return fail("该话题不存在");
        }
        if (content.isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject root = server.byId("topicReplies", rootId);
        if (!rootId.equals("0") && (root == null || !str(root, "topicId").equals(str(topic, "id")))) {
            return fail("该评论不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", server.nextId("topicReplies"));
        reply.add("topicId", topic.get("id"));
        reply.add("userId", user.get("id"));
        reply.addProperty("targetId", Long.parseLong(params.getOrDefault("targetId", "0")));
        reply.addProperty("rootId", Long.parseLong(rootId));
        reply.addProperty("content", content);
        reply.addProperty("createTime", time(DemoServer.now()));
        server.records("topicReplies").add(reply);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", rootId.equals("0") ? "评论成功" : "回复成功");
        return answer;
    }

    private JsonObject like(Map<String, String> params) {
        JsonObject user = server.user(params);
        JsonObject topic = server.byId("topics", params.getOrDefault("topicId", ""));
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        if (topic == null) {
            return fail("该话题不存在");
        }
        for (JsonObject like : server.where("topicLikes", "topicId", str(topic, "id"))) {
            if (str(like, "userId").equals(str(user, "id"))) {
                return fail("您已经赞过了");
            }
        }
        JsonObject like = new JsonObject();
        like.add("topicId", topic.get("id"));
        like.add("userId", user.get("id"));
        server.records("topicLikes").add(like);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "点赞成功");
        return answer;
    }
}
