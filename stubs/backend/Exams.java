// Part of the stand-in for the app's backend (see DemoServer): the exams' paths.
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * The exam tab: the user's exam subjects (the users' examSubjectIds, children of "subjects") and their counts,
 * computed from "examRecords" (userId, questionNum, rightNum, score, custom, finished), which the exam jobs keep.
 */
class Exams {

    private final DemoServer server;

    Exams(DemoServer server) {
        this.server = server;
        server.route("api/exam/getUserLastSelectSubject", this::lastSubjects);
        server.route("api/exam/examIndexUserData", this::counts);
    }

    /** The user's exam subjects grouped under their parents; none (null) when the user has not chosen yet. */
    private JsonObject lastSubjects(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonArray parents = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("examSubjectIds")) {
            JsonObject child = server.byId("subjects", id.getAsString());
            JsonObject parent = null;
            for (JsonElement element : parents) {
                if (str(element.getAsJsonObject(), "id").equals(str(child, "parentId"))) {
                    parent = element.getAsJsonObject();
                }
            }
            if (parent == null) {
                JsonObject subject = server.byId("subjects", str(child, "parentId"));
                parent = new JsonObject();
                parent.add("id", subject.get("id"));
                parent.add("subjectName", subject.get("subjectName"));
                parent.add("childSubjectList", new JsonArray());
                parents.add(parent);
            }
            JsonObject item = new JsonObject();
            item.add("id", child.get("id"));
            item.add("subjectName", child.get("subjectName"));
            parent.getAsJsonArray("childSubjectList").add(item);
        }
        return ok(parents.size() == 0 ? JsonNull.INSTANCE : parents);
    }

    /**
     * The user's exam counts: questions done (totalCount), papers (examCount), average score, precision (percent
     * of right answers), rank among the users by average score, the unfinished custom paper (custom), and the
     * chosen subjects (lastSelectSubjectIds).
     */
    private JsonObject counts(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        int questions = 0;
        int right = 0;
        String custom = "";
        for (JsonObject record : server.where("examRecords", "userId", str(user, "id"))) {
            questions += record.get("questionNum").getAsInt();
            right += record.get("rightNum").getAsInt();
            if (record.has("custom") && record.get("custom").getAsBoolean() && !record.get("finished").getAsBoolean()) {
                custom = str(record, "id");
            }
        }
        double average = averageScore(user);
        int rank = 1;
        for (JsonElement other : server.records("users")) {
            rank += averageScore(other.getAsJsonObject()) > average ? 1 : 0;
        }
        StringBuilder subjects = new StringBuilder();
        for (JsonElement id : user.getAsJsonArray("examSubjectIds")) {
            subjects.append(subjects.length() > 0 ? "," : "").append(id.getAsString());
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("lastSelectSubjectIds", subjects.toString());
        entity.addProperty("totalCount", String.valueOf(questions));
        entity.addProperty("examCount", String.valueOf(server.where("examRecords", "userId", str(user, "id")).size()));
        entity.addProperty("averageScore", String.format(Locale.ROOT, "%.1f", average));
        entity.addProperty("averagePrecision", String.format(Locale.ROOT, "%.1f", questions == 0 ? 0.0 : 100.0 * right / questions));
        entity.addProperty("rank", String.valueOf(rank));
        entity.addProperty("custom", custom);
        return ok(entity);
    }

    private double averageScore(JsonObject user) {
        double sum = 0;
        int count = 0;
        for (JsonObject record : server.where("examRecords", "userId", str(user, "id"))) {
            sum += record.get("score").getAsDouble();
            count++;
        }
        return count == 0 ? 0 : sum / count;
    }
}
