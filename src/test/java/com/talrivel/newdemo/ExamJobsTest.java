/*
 * Drives the exam screens through Phone, whose step calls take a scripted command (tap, type,
 * swipe, seek, wait, back) and return the screen as text, and checks both that text and the JSON
 * data held by one DemoServer that the whole class shares. A deep copy of the server data, taken
 * once when the class starts, is the seed. Before each test, reset puts the four exam collections
 * and the first user's subject choice back from that seed, so records and subject changes made by
 * one test do not reach the next. Any other data carries over between tests. Every test begins at
 * the exam tab through examTab, which signs in on the way.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.newdemo.activity.OpenMemberActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.exam.acticity.CheckToClassExamActivity;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.main.LiveDetailNewAct;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** J19-J24: the exam tab, practice, custom papers, papers, taking an exam, and the exam history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class ExamJobsTest {

    /**
     * These are the server collections an exam test can change. Reset replaces each one with its
     * seed copy, or with an empty array where the seed has none.
     */
    private static final String[] KEYS = {"examRecords", "examWrongQuestions", "examCorrections", "examPapers"};
    private static DemoServer server;
    /**
     * The seed is only read. Every value taken from it is deep-copied again, so edits the app
     * makes to the live data can never reach it.
     */
    private static JsonObject seed;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
        seed = server.data().deepCopy();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Each job starts from the seed's exam data and the user's seed subjects. */
    @Before
    public void reset() {
        for (String key : KEYS) {
            // JsonObject.add replaces a member of the same name, so the whole collection is
            // swapped rather than merged. The deepCopy keeps the seed untouched when a test later
            // changes the restored array.
            server.data().add(key, seed.has(key) ? seed.get(key).deepCopy() : new JsonArray());
        }
        // Restores the subject choice, which examTabShowsTheChosenSubjectsCounts switches to Tax
        // law. Without this step, later tests would open on that subject's counts.
        user().add("examSubjectIds", seed.getAsJsonArray("users").get(0).getAsJsonObject().get("examSubjectIds").deepCopy());
    }

    private static JsonObject user() {
        // Returns the first entry of users. The tests read its examSubjectIds after lin changes
        // subject, so they treat this record as lin's.
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static JsonObject lastRecord() {
        JsonArray records = server.data().getAsJsonArray("examRecords");
        // The app appends records, so the last one is the newest. On an empty examRecords array,
        // get(-1) throws.
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /** From the launch to the exam tab, signed in through LoginActivity as lin. */
    private Phone examTab() {
        Phone phone = Phone.launch(server);
        phone.step("tap \"同意\"");
        phone.step("wait 1.5");
        phone.step("swipe splash_viewPager");
        phone.step("swipe splash_viewPager");
        phone.step("tap splash_btn_go");
        // Opening the subject picker while signed out leads to the login screen, and that is how
        // this path signs in.
        phone.step("tap main_three_lin");
        phone.step("tap to_subject_major");
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        // The wait lets the exam tab reload after login. The header must then show lin's seed
        // subject before any test goes on.
        String screen = phone.step("wait 1");
        assertTrue(screen, screen.contains("to_subject_major AppCompatTextView \"Accounting/Junior accounting\""));
        return phone;
    }

    private static void assertShows(String screen, String... texts) {
        // Each text is checked on its own. A failure message names the missing text, followed by
        // the whole screen.
        for (String text : texts) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
    }

    @Test
    public void examTabShowsTheChosenSubjectsCounts() {
        Phone phone = examTab();
        // These are the seed counts for Junior accounting, as restored by reset: 7 questions, 2
        // papers, the score and the right percentage.
        assertShows(phone.screen(), "exam_totalNum AppCompatTextView \"7\"", "exam_paperNum AppCompatTextView \"2\"",
                "exam_score AppCompatTextView \"6.0\"", "exam_right_percent AppCompatTextView \"57.1\"",
                "num AppCompatTextView \"2\"");
        assertShows(phone.step("tap to_subject_major"), "\"Tax\"", "\"Tax law\"", "\"Intermediate accounting\"");
        // Choosing Tax law redraws the tab with that subject's counts, all zero here. It also
        // writes the choice to the server, so the user's examSubjectIds becomes [21].
        String screen = phone.step("tap \"Tax law\"");
        assertShows(screen, "to_subject_major AppCompatTextView \"Tax/Tax law\"", "exam_totalNum AppCompatTextView \"0\"",
                "exam_paperNum AppCompatTextView \"0\"", "num AppCompatTextView \"1\"");
        assertEquals("[21]", user().get("examSubjectIds").toString());
    }

    @Test
    public void practiceByPointAndWrongQuestions() {
        Phone phone = examTab();
        phone.step("tap test_sites");
        // Practice on a point opens with its 3 questions. The first is single choice, so answering
        // it moves on by itself after the one-second wait.
        String screen = phone.step("tap \"Debits and credits\"");
        assertShows(screen, "exam_titleName AppCompatTextView \"Debits and credits\"",
                "exam_totalquestionCount AppCompatTextView \"3\"", "\"A debit increases which kind of account?\"");
        phone.step("tap \"A\"");
        assertShows(phone.step("wait 1"), "\"Which accounts normally have a debit balance?\"");
        phone.step("tap \"A\"");
        phone.step("tap \"B\"");
        // Submitting with a question left blank raises a confirm dialog instead of ending at once.
        // exam_still_put submits anyway.
        assertShows(phone.step("tap exam_put_question"), "exam_still_put");
        assertShows(phone.step("tap exam_still_put"), "exam_report_user_score AppCompatTextView \"4分/10分\"",
                "exam_report_right_count AppCompatTextView \"1\"");
        String wrong = server.data().get("examWrongQuestions").toString();
        // Only question 5 may land in the wrong-question list. Questions 6 and 7 must stay out of
        // it.
        assertTrue(wrong, wrong.contains("\"questionId\":5") && !wrong.contains("\"questionId\":6")
                && !wrong.contains("\"questionId\":7"));

        phone.step("back");
        phone.step("back");
        // The wrong-question practice for this subject now holds 4 questions.
        assertShows(phone.step("tap wrong_test"), "exam_titleName AppCompatTextView \"错题练习\"",
                "exam_totalquestionCount AppCompatTextView \"4\"");
        phone.step("back");
        // Leaving a running practice asks for confirmation, and exam_still_exit leaves.
        phone.step("tap exam_still_exit");
        phone.step("tap to_subject_major");
        phone.step("tap \"Tax practice\"");
        // The wrong-question list follows the chosen subject. Tax practice has none, so the screen
        // shows its empty notice.
        assertShows(phone.step("tap wrong_test"), "== ExamErrorTestActivity", "\"暂无错题\"");
    }

    @Test
    public void customPaperFromTheChosenSubjectAndNumber() {
        Phone phone = examTab();
        assertShows(phone.step("tap free_group"), "user_subject_name AppCompatTextView \"Accounting\"",
                "user_program_name AppCompatTextView \"Junior accounting\"");
        phone.step("tap freedom_next_step");
        // The paper name is checked first. With it empty, the next-step button only shows a toast
        // and goes no further.
        assertEquals("试卷名称不能为空!", ShadowToast.getTextOfLatestToast());
        phone.step("type free_exam_name Three questions");
        phone.step("type free_exam_time 20");
        phone.step("tap question_type_random_ll");
        phone.step("tap from_nothing_ll");
        phone.step("tap freedom_next_step");
        // The seek bar sets the number of questions, and 3 is shown before the paper is begun.
        assertShows(phone.step("seek exam_totalNum_seek 3"), "exam_totalNum AppCompatTextView \"3\"");
        String screen = phone.step("tap freedom_begin_exam");
        assertShows(screen, "exam_titleName AppCompatTextView \"Three questions\"",
                "exam_true_answer_time AppCompatTextView \"20:00\"", "exam_totalquestionCount AppCompatTextView \"3\"");
        JsonObject record = lastRecord();
        // A record made from a custom paper carries type 4. limitTime is in seconds: the 20
        // minutes typed become 20 × 60 = 1200, which the screen shows as 20:00.
        assertEquals(4, record.get("type").getAsInt());
        assertEquals(1200, record.get("limitTime").getAsInt());
        // Each chosen question is looked up by id in examQuestions and must belong to subject 11,
        // the subject the tab was on. If no question matches, of stays null and the test fails on
        // the NullPointerException.
        for (JsonElement question : record.getAsJsonArray("questions")) {
            JsonObject of = null;
            for (JsonElement element : server.data().getAsJsonArray("examQuestions")) {
                if (element.getAsJsonObject().get("id").equals(question.getAsJsonObject().get("questionId"))) {
                    of = element.getAsJsonObject();
                }
            }
            assertEquals(11, of.get("subjectId").getAsInt());
        }

        phone.step("back");
        phone.step("tap exam_still_exit");
        phone.step("tap to_subject_major");
        phone.step("tap \"Junior accounting\"");
        // Back on Junior accounting, free_group offers the unfinished custom paper again instead
        // of a new form.
        assertShows(phone.step("tap free_group"), "\"您有未完成的组卷练习，是否继续答题？\"");
        assertShows(phone.step("tap \"继续答题\""), "exam_titleName AppCompatTextView \"Three questions\"");
        // Continuing reopens the same record, so no new record is appended.
        assertEquals(record.get("id"), lastRecord().get("id"));
    }

    @Test
    public void freePapersOpenPaidOnesLeadToOrderOrMembership() {
        Phone phone = examTab();
        assertShows(phone.step("tap real_test"), "\"Junior accounting mock paper 1\"", "\"免费\"");
        phone.step("tap filter_sort_click");
        String screen = phone.step("tap \"价格最高\"");
        // Sorting by highest price must place the 2023 intermediate real paper above the junior
        // accounting papers.
        assertTrue(screen, screen.indexOf("Intermediate accounting real paper 2023") < screen.indexOf("Junior accounting real"));
        assertShows(screen, "exam_real_price AppCompatTextView \"¥50\"", "buy_now AppCompatButton \"立即报名\"");
        // A paid paper leads either to the order screen or, through open_member, to the membership
        // screen.
        phone.step("tap buy_now");
        assertEquals(SubmitOrderActivity.class, phone.top().getClass());
        phone.step("back");
        phone.step("tap open_member");
        assertEquals(OpenMemberActivity.class, phone.top().getClass());
        phone.step("back");
        phone.step("tap filter_subject_click");
        screen = phone.step("tap \"Tax law\"");
        assertShows(screen, "\"Tax law mock paper\"");
        // The subject filter leaves only the Tax law papers.
        assertTrue(screen, !screen.contains("Junior accounting"));
        assertShows(phone.step("tap exam_now_in"), "exam_titleName AppCompatTextView \"Tax law mock paper\"");
        // Starting the free Tax law paper appends a record for paper 3.
        assertEquals(3, lastRecord().get("paperId").getAsInt());
        phone.step("back");
        phone.step("tap exam_still_exit");
        phone.step("back");

        // my_test lists the admission exam of the Accounting basics class, and openExam starts it.
        assertShows(phone.step("tap my_test"), "examName AppCompatTextView \"Accounting basics admission exam\"",
                "examClassName AppCompatTextView \"Accounting basics\"");
        assertShows(phone.step("tap openExam"), "exam_titleName AppCompatTextView \"Accounting basics admission exam\"");

        // CheckToClassExamActivity is started directly on a second Phone, with the examId extra.
        // Entering then appends a record whose paperId is that same 5.
        Intent admission = new Intent(RuntimeEnvironment.getApplication(), CheckToClassExamActivity.class);
        Phone check = Phone.start(server, admission.putExtra("examId", 5));
        assertShows(check.screen(), "exam_real_name AppCompatTextView \"Accounting basics admission exam\"");
        check.step("tap exam_now_in");
        assertEquals(ExamBeginAcitivity.class, check.top().getClass());
        assertEquals(5, lastRecord().get("paperId").getAsInt());
    }

    @Test
    public void takingAnExamKeepsAnswersMarksThemShowsTheAnalysisAndEndsAtTimeUp() {
        Phone phone = examTab();
        phone.step("tap real_test");
        String screen = phone.step("tap exam_now_in");
        // Paper 1 starts on a single-choice question with a 30-minute clock.
        assertShows(screen, "exam_titleName AppCompatTextView \"Junior accounting mock paper 1\"",
                "exam_typeName AppCompatTextView \"Single choice\"", "exam_true_answer_time AppCompatTextView \"30:00\"");
        // Each single-choice answer advances after a second, so these taps answer questions 1 and
        // 2. Question 3 is multiple choice and takes both A and B.
        phone.step("tap \"A\"");
        phone.step("wait 1");
        phone.step("tap \"B\"");
        assertShows(phone.step("wait 1"), "exam_typeName AppCompatTextView \"Multiple choice\"");
        phone.step("tap \"A\"");
        phone.step("tap \"B\"");
        // The question card jumps straight to a question by its number.
        phone.step("tap exam_question_card");
        assertShows(phone.step("tap \"4\""), "exam_typeName AppCompatTextView \"Fill in the blanks\"");
        phone.step("type exam_fill_edit#1 Liabilities");
        phone.step("type exam_fill_edit#2 equity");
        // Cuts the timer line, with its text, out of the multi-line screen. The (?s) flag lets .*
        // cross line breaks, so everything around that line is dropped.
        String time = phone.screen().replaceAll("(?s).*(exam_true_answer_time AppCompatTextView \"[^\"]*\").*", "$1");
        // Tapping the timer pauses the exam. After two paused seconds, resuming must show the very
        // same timer text, which proves the clock stood still while paused.
        assertShows(phone.step("tap exam_true_answer_time"), "pause_time_tv", "exam_goon_test");
        phone.step("wait 2");
        assertShows(phone.step("tap exam_goon_test"), time);
        phone.step("tap exam_question_card");
        assertShows(phone.step("tap \"5\""), "exam_typeName AppCompatTextView \"Short answer\"");
        // Submitting with the short answer still empty asks first, and exam_goon_exam returns to
        // the question.
        assertShows(phone.step("tap exam_put_question"), "exam_still_put", "exam_goon_exam");
        phone.step("tap exam_goon_exam");
        phone.step("type exam_answer_edit A present obligation to pay");
        assertShows(phone.step("tap exam_put_question"), "exam_finish_yes");
        JsonObject record = lastRecord();
        // Each answer is stored as JSON tagged with its question type. The multiple choice at
        // index 2 is stored as answer AB with type 2; the fill-in at index 3 is stored as a map
        // from blank number to text.
        assertEquals("{\"answer\":\"AB\",\"type\":\"2\"}",
                record.getAsJsonArray("questions").get(2).getAsJsonObject().get("userAnswer").toString());
        assertEquals("{\"type\":\"4\",\"sub\":{\"1\":\"Liabilities\",\"2\":\"equity\"}}",
                record.getAsJsonArray("questions").get(3).getAsJsonObject().get("userAnswer").toString());

        screen = phone.step("tap exam_finish_yes");
        // The exam scores 16 of 20 points with 4 right, and 16 / 20 gives 80 percent. The record's
        // status becomes 2, and question id 2 is recorded as wrong.
        assertShows(screen, "== ExamExerciseReportActivity", "exam_report_user_score AppCompatTextView \"16分/20分\"",
                "exam_report_right_count AppCompatTextView \"4\"", "exam_report_percent AppCompatTextView \"80\"");
        assertEquals(2, record.get("status").getAsInt());
        assertTrue(server.data().get("examWrongQuestions").toString().contains("\"questionId\":2"));

        // Tapping number 3 on the report opens its analysis: right answer ABD against the AB
        // given, worth 0 points.
        screen = phone.step("tap \"3\"");
        assertShows(screen, "== ExamAnalysisActivity", "analysis_typeName AppCompatTextView \"Multiple choice\"",
                "exam_right_answer AppCompatTextView \"ABD\"", "exam_your_answer AppCompatTextView \"AB\"",
                "user_exam_grade AppCompatTextView \"0分\"");
        phone.step("tap analysis_question_correction");
        phone.step("tap put_error_question_btn");
        // An empty correction is refused with a toast. The second submit saves it and returns to
        // the analysis.
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        phone.step("type error_correction_describe Option C is also right");
        assertShows(phone.step("tap put_error_question_btn"), "== ExamAnalysisActivity");
        assertEquals("成功提交", ShadowToast.getTextOfLatestToast());
        // get(0) expects this correction to be the only one after reset. It names question id 2,
        // the question under analysis.
        JsonObject report = server.data().getAsJsonArray("examCorrections").get(0).getAsJsonObject();
        assertEquals(2, report.get("questionId").getAsInt());
        assertEquals("Option C is also right", report.get("content").getAsString());

        // Cuts the third paper, the Tax law paper entered earlier as id 3, to a 2-second limit
        // directly in the server data. The later 3-second wait then runs past the limit and raises
        // the time-up dialog.
        server.data().getAsJsonArray("examPapers").get(2).getAsJsonObject().addProperty("limitTime", 2);
        phone.step("back");
        phone.step("back");
        phone.step("tap filter_subject_click");
        phone.step("tap \"Tax law\"");
        phone.step("tap exam_now_in");
        phone.step("tap \"C\"");
        assertShows(phone.step("wait 3"), "exam_finish_ok");
        // A time-up finish still scores the one answer given, 2 of 10, and closes the record with
        // status 2.
        assertShows(phone.step("tap exam_finish_ok"), "exam_report_user_score AppCompatTextView \"2分/10分\"");
        assertEquals(2, lastRecord().get("status").getAsInt());
    }

    @Test
    public void historyListsScoresRetakesAndSuggestsCourses() {
        Phone phone = examTab();
        String screen = phone.step("tap exam_time");
        // The seed history includes a point-practice entry named Assets, scored 4.0 at 50.0
        // percent.
        assertShows(screen, "id_mixtureTextview AppCompatTextView \"Assets\"", "\"考点练习\"",
                "exam_history_score AppCompatTextView \"得分:4.0分  正确率:50.0%\"");
        phone.step("tap filter_sort_click");
        screen = phone.step("tap \"分数排序\"");
        // Sorting by score places mock paper 1, at 8.0 points, above the Assets entry and shows
        // its level.
        assertTrue(screen, screen.indexOf("Junior accounting mock paper 1") < screen.indexOf("\"Assets\""));
        assertShows(screen, "userScore AppCompatTextView \"成绩：8.0分\"", "userLevel AppCompatTextView \"层次：Foundation\"");
        // openClass suggests a course, and tapping that course opens its live detail screen.
        assertShows(phone.step("tap openClass"), "itemClassNameTv AppCompatTextView \"Accounting basics\"");
        phone.step("tap \"Accounting basics\"");
        assertEquals(LiveDetailNewAct.class, phone.top().getClass());
        phone.step("back");
        phone.step("back");

        // A retake appends a new record for paper 1 with its 5 questions.
        screen = phone.step("tap exam_history_once_again");
        assertShows(screen, "exam_titleName AppCompatTextView \"Junior accounting mock paper 1\"",
                "exam_totalquestionCount AppCompatTextView \"5\"");
        JsonObject again = lastRecord();
        assertEquals(1, again.get("paperId").getAsInt());
        phone.step("tap \"A\"");
        phone.step("back");
        phone.step("tap exam_still_exit");
        phone.step("tap filter_sort_click");
        phone.step("tap \"默认排序\"");
        // Back on the default order, continue reopens the retake's record rather than appending
        // another.
        screen = phone.step("tap exam_history_continue");
        assertShows(screen, "exam_titleName AppCompatTextView \"Junior accounting mock paper 1\"");
        assertEquals(again.get("id"), lastRecord().get("id"));
        // exam_change_answer shows the answer kept from before leaving, A, next to the right
        // answer.
        phone.step("tap exam_change_answer");
        assertShows(phone.screen(), "exam_your_answer AppCompatTextView \"A\"", "exam_right_answer AppCompatTextView \"A\"");
    }
}
