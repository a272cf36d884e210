// Part of the stand-in for the app's backend (see DemoServer): the exams' paths.
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.now;
import static backend.DemoServer.ok;
import static backend.DemoServer.str;
import static backend.DemoServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

/**
 * The exams: the exam tab's counts, the user's exam subjects, knowledge-point, wrong-question and custom practice,
 * papers, taking an exam (its questions, answers, hand-in and marking), reports, history and error reports.
 * <p>
 * Records: "examPoints" (knowledge points: parentId 0 for a group, subjectId), "examQuestions" (type 1 single,
 * 2 multiple, 4 fill-in, 5 short answer; trunk, options, the right answer as the app's answer JSON, score,
 * pointId, subjectId), "examPapers" (questionIds, price, limitTime in seconds, admission for a course's admission
 * exam, courseIds: the courses it belongs to), "examLevels" (the level of a score, from minPercent, with the live
 * courses suggested for it), "examRecords" (an exam a user takes: type 1 paper, 2 knowledge point, 3 wrong
 * questions, 4 custom paper; status 1 going on, 2 handed in; examTime used and limitTime in seconds; its questions
 * with the user's answers), "examWrongQuestions" (userId, questionId), "examCorrections" (the error reports). A
 * paper may be taken when it is free, belongs to one of the user's courses, or an order of the user's with an EXAM
 * item of it succeeded ("orders"). A paper's grade is the parent of its subject, its discipline the subject. The
 * server marks a record from its answers whenever it is read: a question scores in full when its answer is right,
 * a fill-in question by its blanks.
 */
class Exams {

    private static final String[] TEMPLATES = {"", "Single choice", "Multiple choice", "True or false",
            "Fill in the blanks", "Short answer"};

    private final DemoServer server;
    private final Random random = new Random();

    Exams(DemoServer server) {
        this.server = server;
        server.route("api/exam/getUserLastSelectSubject", signedIn(this::lastSubjects));
        server.route("api/exam/examIndexUserData", signedIn(this::counts));
        server.route("api/exam/selectExamSubject", p -> ok(grouped(childIds(null))));
        server.route("/api/exam/saveExamSelectSubject", signedIn(this::chooseSubject));
        server.route("api/exam/lore/lorePoint", p -> ok(points()));
        server.route("api/exam/lore/pointExam", signedIn(this::pointExam));
        server.route("/api/error/exam/createExamErrorRecord", signedIn(this::wrongExam));
        server.route("api/custom/exam/queryQType", signedIn(this::questionTypes));
        server.route("api/custom/exam/createCustomExamRecord", signedIn(this::customExam));
        server.route("api/course/getGradeDisciplineList", p -> gradesAndDisciplines());
        server.route("api/exam/bank/examList", p -> papers(p, false));
        server.route("/api/exam/bank/admissionExamPaper", p -> papers(p, true));
        server.route("api/exam/bank/getUserPaperList", signedIn(this::myPapers));
        server.route("api/exam/bank/goToExam", signedIn(this::paperExam));
        server.route("api/exam/record/startExamination", record(this::start));
        server.route("api/exam/load/loadExamQuestionRecordList", record(this::questions));
        server.route("api/exam/load/loadExamRecordCard", record(this::card));
        server.route("api/exam/record/saveQuestionRecord", record(this::answer));
        server.route("api/exam/record/finishExam", record(this::finish));
        server.route("api/exam/record/examResult", record(this::result));
        server.route("api/exam/record/examAgain", record(this::again));
        server.route("api/exam/record/history", signedIn(this::history));
        server.route("api/exam/record/saveExamQuestionCorrect", signedIn(this::correction));
        server.route("/api/course/paperLiveCourseList", this::levelCourses);
    }

    private interface UserHandler {
        JsonObject apply(JsonObject user, Map<String, String> params);
    }

    private interface RecordHandler {
        JsonObject apply(JsonObject record, Map<String, String> params);
    }

    /** A path for a signed-in user (the request's userId). */
    private Function<Map<String, String>, JsonObject> signedIn(UserHandler handler) {
        return params -> {
            JsonObject user = server.user(params);
            return user == null ? fail(LOGGED_OUT) : handler.apply(user, params);
        };
    }

    /** A path on one of the user's exam records (examRecordId). */
    private Function<Map<String, String>, JsonObject> record(RecordHandler handler) {
        return signedIn((user, params) -> {
            JsonObject record = server.byId("examRecords", params.getOrDefault("examRecordId", ""));
            return record == null || !str(record, "userId").equals(str(user, "id"))
                    ? fail("\u8003\u8bd5\u8bb0\u5f55\u4e0d\u5b58\u5728") : handler.apply(record, params);
        });
    }

    // ---- subjects and the exam tab

    /** The user's exam subjects grouped under their parents; none (null) when the user has not chosen yet. */
    private JsonObject lastSubjects(JsonObject user, Map<String, String> params) {
        JsonArray parents = grouped(childIds(user));
        return ok(parents.size() == 0 ? JsonNull.INSTANCE : parents);
    }

    /** The user's exam subjects (children of a subject), or with no user every child subject. */
    private List<String> childIds(JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement element : user != null ? user.getAsJsonArray("examSubjectIds") : server.records("subjects")) {
            if (user != null || !str(element.getAsJsonObject(), "parentId").equals("0")) {
                ids.add(user != null ? element.getAsString() : str(element.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /** Subjects grouped under their parents, as ExamSelectSubject and ExamMajorTvEntity read them. */
    private JsonArray grouped(List<String> childIds) {
        JsonArray parents = new JsonArray();
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (String id : childIds) {
            JsonObject child = server.byId("subjects", id);
            JsonObject parent = byId.computeIfAbsent(str(child, "parentId"), parentId -> {
                JsonObject subject = server.byId("subjects", parentId);
                JsonObject item = new JsonObject();
                item.add("id", subject.get("id"));
                item.add("subjectName", subject.get("subjectName"));
                item.add("childSubjectList", new JsonArray());
                parents.add(item);
                return item;
            });
            JsonObject item = new JsonObject();
            item.add("id", child.get("id"));
            item.add("subjectName", child.get("subjectName"));
            parent.getAsJsonArray("childSubjectList").add(item);
        }
        return parents;
    }

    /** The chosen subject ("parentId,subjectId") becomes the user's exam subject. */
    private JsonObject chooseSubject(JsonObject user, Map<String, String> params) {
        String[] ids = params.getOrDefault("subjectIds", "").split(",");
        JsonObject subject = ids.length == 2 ? server.byId("subjects", ids[1]) : null;
        if (subject == null || !str(subject, "parentId").equals(ids[0])) {
            return fail("\u8bf7\u9009\u62e9\u4e13\u4e1a\u4e0b\u7684\u79d1\u76ee");
        }
        JsonArray chosen = new JsonArray();
        chosen.add(subject.get("id"));
        user.add("examSubjectIds", chosen);
        return ok(grouped(childIds(user)));
    }

    /**
     * The exam tab's counts in the user's exam subjects: questions done (totalCount) and papers handed in
     * (examCount), their average score, precision (percent of right answers), the user's rank among the users by
     * average score, the custom paper left unfinished (custom), and the chosen subjects (lastSelectSubjectIds).
     */
    private JsonObject counts(JsonObject user, Map<String, String> params) {
        List<String> subjects = childIds(user);
        int questions = 0;
        int right = 0;
        int done = 0;
        String custom = "";
        for (JsonObject record : records(user, subjects)) {
            if (record.get("status").getAsInt() == 2) {
                JsonObject marks = marks(record);
                questions += marks.get("questionCount").getAsInt();
                right += marks.get("rightNum").getAsInt();
                done++;
            } else if (record.get("type").getAsInt() == 4) {
                custom = str(record, "id");
            }
        }
        double average = averageScore(user, subjects);
        int rank = 1;
        for (JsonElement other : server.records("users")) {
            rank += averageScore(other.getAsJsonObject(), subjects) > average ? 1 : 0;
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("lastSelectSubjectIds", String.join(",", subjects));
        entity.addProperty("totalCount", String.valueOf(questions));
        entity.addProperty("examCount", String.valueOf(done));
        entity.addProperty("averageScore", String.format(Locale.ROOT, "%.1f", average));
        entity.addProperty("averagePrecision", String.format(Locale.ROOT, "%.1f", questions == 0 ? 0.0 : 100.0 * right / questions));
        entity.addProperty("rank", String.valueOf(rank));
        entity.addProperty("custom", custom);
        return ok(entity);
    }

    /** A user's records in the subjects, oldest first. */
    private List<JsonObject> records(JsonObject user, List<String> subjects) {
        List<JsonObject> records = server.where("examRecords", "userId", str(user, "id"));
        records.removeIf(record -> !subjects.contains(str(record, "subjectId")));
        return records;
    }

    private double averageScore(JsonObject user, List<String> subjects) {
        double sum = 0;
        int count = 0;
        for (JsonObject record : records(user, subjects)) {
            if (record.get("status").getAsInt() == 2) {
                sum += marks(record).get("userScore").getAsDouble();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    // ---- practice: knowledge points, wrong questions, custom papers

    /** The knowledge points: groups with their points (sonLoresetPoint). */
    private JsonArray points() {
        JsonArray groups = new JsonArray();
        for (JsonObject group : server.where("examPoints", "parentId", 0)) {
            JsonObject item = new JsonObject();
            item.add("id", group.get("id"));
            item.add("name", group.get("name"));
            JsonArray children = new JsonArray();
            for (JsonObject point : server.where("examPoints", "parentId", str(group, "id"))) {
                JsonObject child = new JsonObject();
                child.add("id", point.get("id"));
                child.add("name", point.get("name"));
                children.add(child);
            }
            item.add("sonLoresetPoint", children);
            groups.add(item);
        }
        return groups;
    }

    /** A practice of a knowledge point's questions (or of its group's). */
    private JsonObject pointExam(JsonObject user, Map<String, String> params) {
        JsonObject point = server.byId("examPoints", params.getOrDefault("pointId", ""));
        if (point == null) {
            return fail("\u8003\u70b9\u4e0d\u5b58\u5728");
        }
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement element : server.records("examQuestions")) {
            JsonObject question = element.getAsJsonObject();
            JsonObject of = server.byId("examPoints", str(question, "pointId"));
            if (of == point || str(of, "parentId").equals(str(point, "id"))) {
                questions.add(question);
            }
        }
        if (questions.isEmpty()) {
            return fail("\u8be5\u8003\u70b9\u6682\u65e0\u8bd5\u9898");
        }
        JsonObject record = newRecord(user, 2, str(point, "name"), str(point, "subjectId"), questions, 0);
        record.add("pointId", point.get("id"));
        return ok(record.get("id"));
    }

    /** A practice of the user's wrong questions in the subjects of mode ("" or 0: all). */
    private JsonObject wrongExam(JsonObject user, Map<String, String> params) {
        List<String> subjects = new ArrayList<>(Arrays.asList(params.getOrDefault("mode", "").split(",")));
        subjects.removeIf(id -> id.isEmpty() || id.equals("0"));
        List<JsonObject> questions = wrongQuestions(user, subjects);
        if (questions.isEmpty()) {
            return fail("\u6682\u65e0\u9519\u9898");
        }
        return ok(newRecord(user, 3, "\u9519\u9898\u7ec3\u4e60", str(questions.get(0), "subjectId"), questions, 0).get("id"));
    }

    private List<JsonObject> wrongQuestions(JsonObject user, List<String> subjects) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject wrong : server.where("examWrongQuestions", "userId", str(user, "id"))) {
            JsonObject question = server.byId("examQuestions", str(wrong, "questionId"));
            if (subjects.isEmpty() || subjects.contains(str(question, "subjectId"))) {
                questions.add(question);
            }
        }
        return questions;
    }

    /** The question kinds with how many questions each has in the user's exam subjects. */
    private JsonObject questionTypes(JsonObject user, Map<String, String> params) {
        JsonArray types = new JsonArray();
        List<JsonObject> pool = questionsOf(childIds(user));
        for (int type = 1; type < TEMPLATES.length; type++) {
            int count = 0;
            for (JsonObject question : pool) {
                count += question.get("type").getAsInt() == type ? 1 : 0;
            }
            if (count > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("templateId", String.valueOf(type));
                item.addProperty("templateName", TEMPLATES[type]);
                item.addProperty("questionCount", String.valueOf(count));
                types.add(item);
            }
        }
        return ok(types);
    }

    private List<JsonObject> questionsOf(List<String> subjects) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement element : server.records("examQuestions")) {
            if (subjects.contains(str(element.getAsJsonObject(), "subjectId"))) {
                questions.add(element.getAsJsonObject());
            }
        }
        return questions;
    }

    /**
     * A custom paper by its rule (CustomQuestionEntity as JSON: examName, source 1 wrong questions, 2 questions not
     * done yet, 3 any; answerTime in minutes, 0 for no limit; compose value 3 all, 2 a number at random, 1 a number
     * of each kind; subjectIds "parentId,subjectId", else the user's exam subjects), or the id of the user's
     * unfinished custom paper, which goes on.
     */
    private JsonObject customExam(JsonObject user, Map<String, String> params) {
        String custom = params.getOrDefault("custom", "");
        if (custom.matches("\\d+")) {
            JsonObject record = server.byId("examRecords", custom);
            return record == null || !str(record, "userId").equals(str(user, "id")) || record.get("status").getAsInt() == 2
                    ? fail("\u7ec4\u5377\u8bb0\u5f55\u4e0d\u5b58\u5728") : ok(record.get("id"));
        }
        JsonObject rule = JsonParser.parseString(custom).getAsJsonObject();
        String[] subjectIds = str(rule, "subjectIds").split(",");
        List<String> subjects = subjectIds.length == 2 && !subjectIds[1].equals("null")
                ? List.of(subjectIds[1]) : childIds(user);
        List<JsonObject> pool = questionsOf(subjects);
        String source = str(rule, "source");
        if (source.equals("1")) {
            pool.retainAll(wrongQuestions(user, subjects));
        } else if (source.equals("2")) {
            for (JsonObject record : server.where("examRecords", "userId", str(user, "id"))) {
                for (JsonElement done : record.getAsJsonArray("questions")) {
                    pool.remove(server.byId("examQuestions", str(done.getAsJsonObject(), "questionId")));
                }
            }
        }
        Collections.shuffle(pool, random);
        JsonObject compose = rule.getAsJsonObject("compose");
        List<JsonObject> questions = new ArrayList<>();
        if (str(compose, "value").equals("1")) {
            for (JsonElement element : compose.getAsJsonArray("type")) {
                int number = element.getAsJsonObject().get("number").getAsInt();
                for (JsonObject question : pool) {
                    if (str(question, "type").equals(str(element.getAsJsonObject(), "typeId")) && number-- > 0) {
                        questions.add(question);
                    }
                }
            }
        } else {
            int number = str(compose, "value").equals("2") ? compose.get("number").getAsInt() : pool.size();
            questions.addAll(pool.subList(0, Math.min(number, pool.size())));
        }
        if (questions.isEmpty()) {
            return fail("\u6ca1\u6709\u7b26\u5408\u6761\u4ef6\u7684\u8bd5\u9898");
        }
        int minutes = rule.get("answerTime").getAsInt();
        return ok(newRecord(user, 4, str(rule, "examName"), subjects.get(0), questions, minutes * 60).get("id"));
    }

    /** A new record of the user's, its questions grouped by kind (the answer card's order). */
    private JsonObject newRecord(JsonObject user, int type, String name, String subjectId, List<JsonObject> questions,
                                 int limitTime) {
        int id = server.nextId("examRecords");
        List<JsonObject> sorted = new ArrayList<>(questions);
        sorted.sort(Comparator.comparingInt(question -> question.get("type").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject question : sorted) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id * 1000 + items.size() + 1);
            item.add("questionId", question.get("id"));
            items.add(item);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.add("userId", user.get("id"));
        record.addProperty("type", type);
        record.addProperty("name", name);
        record.addProperty("subjectId", Integer.parseInt(subjectId));
        record.addProperty("status", 1);
        record.addProperty("examTime", 0);
        record.addProperty("limitTime", limitTime);
        record.addProperty("createTime", time(now()));
        record.add("questions", items);
        server.records("examRecords").add(record);
        return record;
    }

    // ---- papers

    /** The grades (the parent subjects) and disciplines (their subjects) that papers are filtered by. */
    private JsonObject gradesAndDisciplines() {
        JsonArray grades = new JsonArray();
        JsonArray disciplines = new JsonArray();
        for (JsonElement element : server.records("subjects")) {
            JsonObject subject = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", subject.get("id"));
            boolean grade = str(subject, "parentId").equals("0");
            item.add(grade ? "gradeName" : "disciplineName", subject.get("subjectName"));
            (grade ? grades : disciplines).add(item);
        }
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.add("gradeList", grades);
        answer.add("disciplineList", disciplines);
        return answer;
    }

    /**
     * Real and mock papers (examList), filtered by gradeId, disciplineId (0: all) and year, sorted by order (2 newest,
     * 4 dearest, 3 cheapest first); or the admission exam examId (admissionExamPaper).
     */
    private JsonObject papers(Map<String, String> params, boolean admission) {
        JsonObject user = server.user(params);
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement element : server.records("examPapers")) {
            JsonObject paper = element.getAsJsonObject();
            if (admission ? str(paper, "id").equals(params.get("examId"))
                    : !paper.get("admission").getAsBoolean() && filtered(paper, params)
                    && str(paper, "year").startsWith(params.getOrDefault("year", ""))) {
                papers.add(paper);
            }
        }
        sort(papers, params.getOrDefault("order", ""));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject paper : papers) {
            items.add(paperItem(paper, user));
        }
        return ok(server.page(items, params));
    }

    /** Whether a paper, record or course is of the request's gradeId (the parent subject) and disciplineId (0: any). */
    private boolean filtered(JsonObject paper, Map<String, String> params) {
        JsonObject subject = server.byId("subjects", str(paper, "subjectId"));
        String grade = params.getOrDefault("gradeId", "0");
        String discipline = params.getOrDefault("disciplineId", "0");
        return (grade.equals("0") || grade.equals(str(subject, "parentId")))
                && (discipline.equals("0") || discipline.equals(str(subject, "id")));
    }

    private static void sort(List<JsonObject> papers, String order) {
        if (order.equals("2")) {
            papers.sort(Comparator.comparing((JsonObject paper) -> str(paper, "createTime")).reversed());
        } else if (order.equals("3") || order.equals("4")) {
            papers.sort(Comparator.comparingDouble(paper -> paper.get("price").getAsDouble()));
            if (order.equals("4")) {
                Collections.reverse(papers);
            }
        }
    }

    /** A paper as the paper lists read it, with whether the user may take it (examBuyStatus). */
    private JsonObject paperItem(JsonObject paper, JsonObject user) {
        double total = 0;
        for (JsonElement id : paper.getAsJsonArray("questionIds")) {
            total += server.byId("examQuestions", id.getAsString()).get("score").getAsDouble();
        }
        List<String> takers = new ArrayList<>();
        double sum = 0;
        int done = 0;
        for (JsonObject record : server.where("examRecords", "paperId", str(paper, "id"))) {
            if (!takers.contains(str(record, "userId"))) {
                takers.add(str(record, "userId"));
            }
            if (record.get("status").getAsInt() == 2) {
                sum += marks(record).get("userScore").getAsDouble();
                done++;
            }
        }
        double price = paper.get("price").getAsDouble();
        JsonObject status = new JsonObject();
        status.addProperty("buy", user != null && mayTake(user, paper));
        status.addProperty("freePriceBut", price == 0);
        status.addProperty("payType", price == 0 ? "FREE" : "");
        status.addProperty("recordId", 0);
        JsonObject subject = server.byId("subjects", str(paper, "subjectId"));
        List<String> courses = new ArrayList<>();
        for (JsonElement id : paper.getAsJsonArray("courseIds")) {
            courses.add(str(server.byId("courses", id.getAsString()), "courseName"));
        }
        JsonObject item = new JsonObject();
        item.add("id", paper.get("id"));
        item.add("name", paper.get("name"));
        item.addProperty("questionCount", String.valueOf(paper.getAsJsonArray("questionIds").size()));
        item.addProperty("score", number(total));
        item.addProperty("useCount", String.valueOf(takers.size()));
        item.addProperty("average", number(done == 0 ? 0 : sum / done));
        item.addProperty("price", number(price));
        item.addProperty("memberPrice", number(paper.get("memberPrice").getAsDouble()));
        item.add("year", paper.get("year"));
        item.addProperty("liveCourseNames", String.join(",", courses));
        item.add("examBuyStatus", status);
        item.add("grade", named("gradeName", server.byId("subjects", str(subject, "parentId"))));
        item.add("discipline", named("disciplineName", subject));
        return item;
    }

    private static String number(double value) {
        return String.format(Locale.ROOT, value == Math.rint(value) ? "%.0f" : "%.1f", value);
    }

    private static JsonObject named(String field, JsonObject subject) {
        JsonObject item = new JsonObject();
        item.add(field, subject.get("subjectName"));
        return item;
    }

    /** A free paper, one of the user's courses' papers, or one the user bought (a paid EXAM order). */
    private boolean mayTake(JsonObject user, JsonObject paper) {
        if (paper.get("price").getAsDouble() == 0) {
            return true;
        }
        for (JsonObject course : Courses.owned(server, user)) {
            if (paper.getAsJsonArray("courseIds").contains(course.get("id"))) {
                return true;
            }
        }
        for (JsonObject order : server.where("orders", "userId", str(user, "id"))) {
            for (JsonElement detail : order.getAsJsonArray("orderDetailsList")) {
                if (str(order, "orderStatus").equals("SUCCESS") && str(detail.getAsJsonObject(), "shopType").equals("EXAM")
                        && str(detail.getAsJsonObject(), "shopId").equals(str(paper, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The papers of the courses the user owns, filtered and sorted as the paper list; the newest is marked. */
    private JsonObject myPapers(JsonObject user, Map<String, String> params) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonObject course : Courses.owned(server, user)) {
            for (JsonElement element : server.records("examPapers")) {
                JsonObject paper = element.getAsJsonObject();
                if (paper.getAsJsonArray("courseIds").contains(course.get("id")) && !papers.contains(paper)
                        && filtered(paper, params)) {
                    papers.add(paper);
                }
            }
        }
        String newest = papers.stream().map(paper -> str(paper, "createTime")).max(String::compareTo).orElse("");
        sort(papers, params.getOrDefault("order", ""));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject paper : papers) {
            JsonObject item = paperItem(paper, user);
            item.addProperty("newest", str(paper, "createTime").equals(newest));
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /** Taking a paper: a new record of its questions, when the user may take it. */
    private JsonObject paperExam(JsonObject user, Map<String, String> params) {
        JsonObject paper = server.byId("examPapers", params.getOrDefault("examId", ""));
        if (paper == null) {
            return fail("\u8bd5\u5377\u4e0d\u5b58\u5728");
        }
        if (!mayTake(user, paper)) {
            return fail("\u8bf7\u5148\u8d2d\u4e70\u8bd5\u5377");
        }
        List<JsonObject> questions = new ArrayList<>();
        paper.getAsJsonArray("questionIds").forEach(id -> questions.add(server.byId("examQuestions", id.getAsString())));
        JsonObject record = newRecord(user, 1, str(paper, "name"), str(paper, "subjectId"), questions,
                paper.get("limitTime").getAsInt());
        record.add("paperId", paper.get("id"));
        return ok(record.get("id"));
    }

    // ---- taking an exam

    /** The record to take: its name, kind, the time used and the time allowed; one handed in is over. */
    private JsonObject start(JsonObject record, Map<String, String> params) {
        if (record.get("status").getAsInt() == 2) {
            return fail("\u8be5\u8003\u8bd5\u5df2\u4ea4\u5377");
        }
        JsonObject entity = new JsonObject();
        for (String field : new String[]{"id", "name", "type", "examTime", "limitTime"}) {
            entity.add(field, record.get(field));
        }
        entity.addProperty("marking", 0);
        return ok(entity);
    }

    /** A page of the record's questions with the user's answers and, once handed in, their scores. */
    private JsonObject questions(JsonObject record, Map<String, String> params) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray marked = marks(record).getAsJsonArray("questions");
        for (JsonElement element : record.getAsJsonArray("questions")) {
            JsonObject done = element.getAsJsonObject();
            JsonObject question = server.byId("examQuestions", str(done, "questionId"));
            JsonObject content = new JsonObject();
            content.add("type", question.get("type"));
            content.add("trunk", question.get("trunk"));
            content.add("answer", question.get("answer"));
            content.add("optionContextList", question.has("options") ? question.get("options") : new JsonArray());
            JsonObject exam = new JsonObject();
            exam.addProperty("templateName", TEMPLATES[question.get("type").getAsInt()]);
            exam.add("analysis", question.get("analysis"));
            exam.add("lorePoint", server.byId("examPoints", str(question, "pointId")).get("name"));
            exam.add("templateContent", content);
            JsonObject item = new JsonObject();
            item.add("id", done.get("id"));
            item.add("questionId", done.get("questionId"));
            item.add("score", question.get("score"));
            item.add("userScore", marked.get(items.size()).getAsJsonObject().get("userScore"));
            item.add("userAnswer", done.get("userAnswer"));
            item.add("examQuestion", exam);
            items.add(item);
        }
        return ok(server.page(items, params));
    }

    /** The answer card: the question numbers by kind, each with its scoreState (1 right, 2 partly, 0 wrong, 3 open). */
    private JsonObject card(JsonObject record, Map<String, String> params) {
        JsonArray layers = new JsonArray();
        JsonArray marked = marks(record).getAsJsonArray("questions");
        JsonObject layer = null;
        for (int i = 0; i < marked.size(); i++) {
            JsonObject question = marked.get(i).getAsJsonObject();
            String name = TEMPLATES[question.get("type").getAsInt()];
            if (layer == null || !str(layer, "templateName").equals(name)) {
                layer = new JsonObject();
                layer.addProperty("templateName", name);
                layer.add("cardList", new JsonArray());
                layers.add(layer);
            }
            JsonObject card = new JsonObject();
            card.addProperty("orderlyIndex", i + 1);
            card.add("scoreState", question.get("scoreState"));
            layer.getAsJsonArray("cardList").add(card);
        }
        JsonObject entity = new JsonObject();
        entity.add("layeredCardDataList", layers);
        return ok(entity);
    }

    /** Keeps the user's answer (the app's answer JSON) to one of the record's questions. */
    private JsonObject answer(JsonObject record, Map<String, String> params) {
        if (record.get("status").getAsInt() == 2) {
            return fail("\u8be5\u8003\u8bd5\u5df2\u4ea4\u5377");
        }
        for (JsonElement element : record.getAsJsonArray("questions")) {
            if (str(element.getAsJsonObject(), "id").equals(params.get("questionRecordId"))) {
                element.getAsJsonObject().add("userAnswer", JsonParser.parseString(params.get("userAnswer")));
                return ok(JsonNull.INSTANCE);
            }
        }
        return fail("\u8bd5\u9898\u4e0d\u5b58\u5728");
    }

    /** Keeps the time used; status 2 hands the exam in: the questions answered wrong join the wrong questions. */
    private JsonObject finish(JsonObject record, Map<String, String> params) {
        if (record.get("status").getAsInt() == 2) {
            return fail("\u8be5\u8003\u8bd5\u5df2\u4ea4\u5377");
        }
        record.addProperty("examTime", Integer.parseInt(params.getOrDefault("examTime", "0")));
        if (params.getOrDefault("status", "").equals("2")) {
            record.addProperty("status", 2);
            for (JsonElement element : marks(record).getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                String id = str(question, "questionId");
                if (question.get("scoreState").getAsInt() == 0 || question.get("scoreState").getAsInt() == 2) {
                    boolean known = server.where("examWrongQuestions", "userId", str(record, "userId")).stream()
                            .anyMatch(wrong -> str(wrong, "questionId").equals(id));
                    if (!known) {
                        JsonObject wrong = new JsonObject();
                        wrong.add("userId", record.get("userId"));
                        wrong.addProperty("questionId", Integer.parseInt(id));
                        wrong.addProperty("createTime", time(now()));
                        server.records("examWrongQuestions").add(wrong);
                    }
                }
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    /**
     * The record marked from its answers: each question's type, questionId, score, userScore and scoreState; the
     * total score, the user's score, rightNum, questionCount, accuracy (percent right) and each knowledge point's
     * right answers of its questions.
     */
    private JsonObject marks(JsonObject record) {
        JsonArray questions = new JsonArray();
        double total = 0;
        double got = 0;
        int right = 0;
        Map<String, int[]> points = new LinkedHashMap<>();
        for (JsonElement element : record.getAsJsonArray("questions")) {
            JsonObject done = element.getAsJsonObject();
            JsonObject question = server.byId("examQuestions", str(done, "questionId"));
            double score = question.get("score").getAsDouble();
            double share = share(question, done.get("userAnswer"));
            int state = done.get("userAnswer") == null || done.get("userAnswer").isJsonNull() ? 3
                    : share == 1 ? 1 : share > 0 ? 2 : 0;
            JsonObject item = new JsonObject();
            item.add("type", question.get("type"));
            item.add("questionId", question.get("id"));
            item.addProperty("score", score);
            item.addProperty("userScore", score * share);
            item.addProperty("scoreState", state);
            questions.add(item);
            total += score;
            got += score * share;
            right += state == 1 ? 1 : 0;
            int[] point = points.computeIfAbsent(str(question, "pointId"), id -> new int[2]);
            point[0] += state == 1 ? 1 : 0;
            point[1]++;
        }
        JsonObject pointMap = new JsonObject();
        points.forEach((id, count) -> pointMap.addProperty(id,
                str(server.byId("examPoints", id), "name") + ": " + count[0] + "/" + count[1]));
        JsonObject marks = new JsonObject();
        marks.add("questions", questions);
        marks.addProperty("score", total);
        marks.addProperty("userScore", got);
        marks.addProperty("rightNum", right);
        marks.addProperty("questionCount", questions.size());
        marks.addProperty("accuracy", questions.size() == 0 ? 0 : 100.0 * right / questions.size());
        marks.add("allPointMap", pointMap);
        return marks;
    }

    /** The share of a question's score that an answer earns: a fill-in by its right blanks, others all or nothing. */
    private static double share(JsonObject question, JsonElement given) {
        if (given == null || given.isJsonNull()) {
            return 0;
        }
        JsonObject right = question.getAsJsonObject("answer");
        JsonObject answer = given.getAsJsonObject();
        if (right.has("sub")) {
            int blanks = 0;
            int good = 0;
            for (Map.Entry<String, JsonElement> blank : right.getAsJsonObject("sub").entrySet()) {
                blanks++;
                JsonObject sub = answer.has("sub") ? answer.getAsJsonObject("sub") : new JsonObject();
                good += sub.has(blank.getKey()) && str(sub, blank.getKey()).trim()
                        .equalsIgnoreCase(blank.getValue().getAsString()) ? 1 : 0;
            }
            return (double) good / blanks;
        }
        String text = str(answer, "answer").trim();
        if (question.get("type").getAsInt() == 2) {
            char[] keys = text.toCharArray();
            Arrays.sort(keys);
            text = new String(keys);
        }
        return text.equalsIgnoreCase(str(right, "answer")) ? 1 : 0;
    }

    /** The report of a handed-in record: its marks (examRecord) and each question's score (cardData). */
    private JsonObject result(JsonObject record, Map<String, String> params) {
        JsonObject marks = marks(record);
        JsonObject exam = new JsonObject();
        for (String field : new String[]{"id", "type", "name", "status", "examTime"}) {
            exam.add(field, record.get(field));
        }
        exam.addProperty("marking", 2);
        exam.addProperty("marked", 1);
        for (String field : new String[]{"accuracy", "userScore", "score", "rightNum", "allPointMap"}) {
            exam.add(field, marks.get(field));
        }
        JsonArray cards = new JsonArray();
        for (JsonElement element : marks.getAsJsonArray("questions")) {
            JsonObject card = new JsonObject();
            card.add("questionScore", element.getAsJsonObject().get("score"));
            card.add("userScore", element.getAsJsonObject().get("userScore"));
            cards.add(card);
        }
        JsonObject cardData = new JsonObject();
        cardData.add("cardDataList", cards);
        JsonObject entity = new JsonObject();
        entity.add("examRecord", exam);
        entity.add("cardData", cardData);
        return ok(entity);
    }

    /** The same exam once more: a new record of the same questions. */
    private JsonObject again(JsonObject record, Map<String, String> params) {
        List<JsonObject> questions = new ArrayList<>();
        record.getAsJsonArray("questions").forEach(done ->
                questions.add(server.byId("examQuestions", str(done.getAsJsonObject(), "questionId"))));
        JsonObject copy = newRecord(server.user(params), record.get("type").getAsInt(), str(record, "name"),
                str(record, "subjectId"), questions, record.get("limitTime").getAsInt());
        for (String field : new String[]{"paperId", "pointId"}) {
            if (record.has(field)) {
                copy.add(field, record.get(field));
            }
        }
        return ok(copy.get("id"));
    }

    // ---- history, levels, error reports

    /**
     * The user's records, newest first, filtered by type (0: all), gradeId and disciplineId, sorted by order (1 by
     * exam date, 3 by score); a handed-in paper has the level of its score.
     */
    private JsonObject history(JsonObject user, Map<String, String> params) {
        List<JsonObject> records = server.where("examRecords", "userId", str(user, "id"));
        Collections.reverse(records);
        String type = params.getOrDefault("type", "0");
        records.removeIf(record -> !type.equals("0") && !type.equals(str(record, "type"))
                || !filtered(record, params));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject marks = marks(record);
            JsonObject subject = server.byId("subjects", str(record, "subjectId"));
            JsonObject paper = new JsonObject();
            paper.addProperty("gradeId", subject.get("parentId").getAsInt());
            paper.addProperty("disciplineId", subject.get("id").getAsInt());
            JsonObject item = new JsonObject();
            item.add("id", record.get("id"));
            item.add("type", record.get("type"));
            JsonObject of = record.has("paperId") ? server.byId("examPapers", str(record, "paperId")) : null;
            item.addProperty("admissionExam", of != null && of.get("admission").getAsBoolean() ? 2 : 1);
            item.add("examName", record.get("name"));
            item.add("createTime", record.get("createTime"));
            item.add("questionCount", marks.get("questionCount"));
            item.add("status", record.get("status"));
            item.addProperty("marking", 2);
            item.add("userScore", marks.get("userScore"));
            item.addProperty("accuracy", Math.round(marks.get("accuracy").getAsDouble()));
            JsonObject level = of != null && record.get("status").getAsInt() == 2 ? level(marks) : null;
            item.addProperty("levelName", level == null ? "" : str(level, "levelName"));
            item.addProperty("levelNameId", level == null ? 0 : level.get("id").getAsInt());
            item.addProperty("liveCourseNames", "");
            item.add("grade", named("gradeName", server.byId("subjects", str(subject, "parentId"))));
            item.add("discipline", named("disciplineName", subject));
            item.add("examPaper", paper);
            items.add(item);
        }
        String order = params.getOrDefault("order", "0");
        if (order.equals("1")) {
            items.sort(Comparator.comparing((JsonObject item) -> str(item, "createTime")).reversed());
        } else if (order.equals("3")) {
            items.sort(Comparator.comparingDouble((JsonObject item) -> item.get("userScore").getAsDouble()).reversed());
        }
        return ok(server.page(items, params));
    }

    /** The level of a score: the highest whose minPercent the score reaches. */
    private JsonObject level(JsonObject marks) {
        double percent = marks.get("score").getAsDouble() == 0 ? 0
                : 100 * marks.get("userScore").getAsDouble() / marks.get("score").getAsDouble();
        JsonObject level = null;
        for (JsonElement element : server.records("examLevels")) {
            if (percent >= element.getAsJsonObject().get("minPercent").getAsDouble()) {
                level = element.getAsJsonObject();
            }
        }
        return level;
    }

    /** The live courses suggested for a level, of the grade's or the discipline's subject (0: any). */
    private JsonObject levelCourses(Map<String, String> params) {
        JsonObject level = server.byId("examLevels", params.getOrDefault("levelId", ""));
        List<JsonObject> items = new ArrayList<>();
        if (level != null) {
            for (JsonElement id : level.getAsJsonArray("courseIds")) {
                JsonObject course = server.byId("courses", id.getAsString());
                if (filtered(course, params)) {
                    JsonObject item = Courses.card(server, course);
                    item.addProperty("courseBuyNum", Courses.buyers(server, course));
                    items.add(item);
                }
            }
        }
        return ok(server.page(items, params));
    }

    /** Keeps a user's report of an error in a question. */
    private JsonObject correction(JsonObject user, Map<String, String> params) {
        if (server.byId("examQuestions", params.getOrDefault("questionId", "")) == null) {
            return fail("\u8bd5\u9898\u4e0d\u5b58\u5728");
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", server.nextId("examCorrections"));
        report.add("userId", user.get("id"));
        report.addProperty("questionId", Integer.parseInt(params.get("questionId")));
        report.addProperty("content", params.getOrDefault("content", ""));
        report.addProperty("images", params.getOrDefault("images", ""));
        report.addProperty("createTime", time(now()));
        server.records("examCorrections").add(report);
        return ok(JsonNull.INSTANCE);
    }
}
