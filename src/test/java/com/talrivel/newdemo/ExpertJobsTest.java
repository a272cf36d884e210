/*
 * Walks the expert question-and-answer screens through Phone, checking the screen text each step
 * returns and the JSON held by a DemoServer. A new server is started before each test and stopped
 * after it, so questions, likes, comments and withdrawals made in one test do not carry into
 * another. That is what lets the fixed question ids 5 and 6 hold. Each test signs in through
 * loggedIn, which starts MainActivity directly, without the launch and guide pages.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.newdemo.activity.ExpertDetailActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.activity.PutQuestionActivity;
import com.talrivel.newdemo.activity.QuestionDetailActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J15 and J16: the experts, their questions and replies, asking one; the user's earnings from onlookers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class ExpertJobsTest {

    private DemoServer server;

    @Before
    public void serve() throws Exception {
        server = Phone.serve();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The main screen, which shows the Me tab first, where the user logs in. */
    private Phone loggedIn() {
        Phone phone = Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.step("tap me_nickName");
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        return phone;
    }

    private JsonObject question(int id) {
        // This is a positional lookup: question id n is taken as entry n - 1, so question(5) reads
        // index 4. It relies on the questions array keeping ids 1, 2, 3 and so on in that order.
        return server.data().getAsJsonArray("questions").get(id - 1).getAsJsonObject();
    }

    @Test
    public void expertsListTheirQuestionsWhichTakeThumbsAndReplies() {
        Phone phone = loggedIn();
        phone.step("tap main_two_lin");
        String screen = phone.step("tap ll_discover_teacher");
        // Experts must appear in the order Wang, Li, Zhou.
        assertTrue(screen, screen.indexOf("\"Teacher Wang\"") < screen.indexOf("\"Teacher Li\"")
                && screen.indexOf("\"Teacher Li\"") < screen.indexOf("\"Assistant Zhou\""));
        assertTrue(screen.contains("exper_student_count AppCompatTextView \"学生数：2 解决问题数：2\""));
        assertTrue(screen.contains("exper_price AppCompatTextView \"免费\""));

        screen = phone.step("tap \"Teacher Wang\"");
        assertEquals(ExpertDetailActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("expert_detail_total_question_num AppCompatTextView \"(2)\""));
        assertTrue(screen.contains("question_content AppCompatTextView \"What goes on the trial balance?\""));
        screen = phone.step("tap question_content");
        assertEquals(QuestionDetailActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("question_list_userName AppCompatTextView \"Teacher Wang\""));
        assertTrue(screen.contains("\"Each account's balance, debits and credits apart.\""));
        // The like toggles: a first tap likes with count 1, and a second tap takes it back to 0.
        assertTrue(phone.step("tap question_detail_like").contains("question_detail_islike AppCompatTextView \"已赞 1\""));
        assertTrue(phone.step("tap question_detail_like").contains("question_detail_islike AppCompatTextView \"点赞 0\""));
        phone.step("tap question_detail_comment");
        // Sending an empty comment only shows a toast.
        assertTrue(phone.step("tap \"发送\"").contains("-- toast \"请输入评论内容！\""));
        phone.step("tap question_detail_comment");
        phone.step("type question_detail_comment_edt Does it include closing entries?");
        screen = phone.step("tap \"发送\"");
        // A sent comment appears in the list and raises the comment count to 2.
        assertTrue(screen, screen.contains("question_list_commnet_content AppCompatTextView \"Does it include closing entries?\""));
        assertTrue(screen.contains("question_detail_commentNum AppCompatTextView \"2\""));
        // A reply to a first-level comment appears under it as replier@addressee followed by the
        // text.
        phone.step("tap replay_level_1");
        phone.step("type question_detail_comment_edt Thank you");
        screen = phone.step("tap \"发送\"");
        assertTrue(screen, screen.contains("question_detail_child_list CommentListTextView \"lin@Teacher Wang：Thank you\""));

        phone.step("back");
        phone.step("back");
        // Assistant Zhou's page shows a course list and a recommended course alongside the two
        // questions.
        screen = phone.step("tap \"Assistant Zhou\"");
        assertTrue(screen, screen.contains("course_qus_list AppCompatTextView \"课程列表\""));
        assertTrue(screen.contains("expert_detail_total_question_num AppCompatTextView \"(2)\""));
        assertTrue(screen.contains("course_recommend_item_courseName_tv AppCompatTextView \"Tax law\""));
    }

    @Test
    public void askingAPaidExpertLeadsToTheOrderAndAFreeOneTakesTheQuestion() {
        Phone phone = loggedIn();
        phone.step("tap main_two_lin");
        phone.step("tap ll_discover_teacher");
        phone.step("tap \"Teacher Wang\"");
        phone.step("tap expert_detail_pay_ask");
        // The question form takes the expert's category. An empty description is refused with a
        // toast.
        assertTrue(phone.screen().contains("put_question_classification AppCompatTextView \"Junior accounting\""));
        assertTrue(phone.step("tap put_question_btn").contains("-- toast \"请输入问题描述\""));
        // Two pictures are picked in the chooser. After upload they are stored as one comma-joined
        // imageStr, one path per picture.
        phone.step("tap \"+\"");
        phone.step("tap \"photo-1.png\"");
        phone.step("tap \"photo-2.png\"");
        phone.step("tap \"完成\"");
        phone.step("type put_question_describe How do I close the books at year end?");
        // Teacher Wang's questions are paid, so submitting saves question 5 with status 0. It then
        // opens the order screen, passing that id as the QUESTIONID_KEY extra.
        phone.step("tap put_question_btn");
        assertEquals(SubmitOrderActivity.class, phone.top().getClass());
        assertEquals(5, phone.top().getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0));
        JsonObject asked = question(5);
        assertEquals(0, asked.get("status").getAsInt());
        assertEquals("images/upload-1-photo-1.png,images/upload-2-photo-2.png", asked.get("imageStr").getAsString());
        phone.step("back");
        phone.step("back");
        // Teacher Li is free, so the question is taken at once: a success toast, a return to the
        // expert page, and question 6 saved with status 1 and teacherId 9002.
        phone.step("tap \"Teacher Li\"");
        phone.step("tap expert_detail_pay_ask");
        phone.step("type put_question_describe Is a receipt enough?");
        assertTrue(phone.step("tap put_question_btn").contains("-- toast \"提问成功!\""));
        assertEquals(ExpertDetailActivity.class, phone.top().getClass());
        assertEquals(1, question(6).get("status").getAsInt());
        assertEquals(9002, question(6).get("teacherId").getAsInt());
    }

    @Test
    public void earningsFromOnlookersAreWithdrawnToTheBalanceOnce() {
        Phone phone = loggedIn();
        // Switches to another tab and back to Me, then scrolls until my questions can be tapped.
        phone.step("tap main_one_lin");
        phone.step("tap main_five_lin");
        phone.step("scroll me_my_question");
        String screen = phone.step("tap me_my_question");
        // Earnings total 3.50, all of it withdrawable. The onlooker entries of 1.5 and 2.0 are
        // listed in that order.
        assertTrue(screen, screen.contains("all_gains AppCompatTextView \"3.50\""));
        assertTrue(screen.contains("ready_cash AppCompatTextView \"可提取: ¥3.5\""));
        assertTrue(screen.indexOf("\"+1.5\"") < screen.indexOf("\"+2.0\""));
        phone.step("tap cash_to_account");
        // One withdrawal moves the whole 3.5 into a single qaWithdrawals row and onto the user's
        // balance, which then reads 203.5.
        assertTrue(phone.step("tap \"提取\"").contains("-- toast \"围观收益提取成功\""));
        JsonArray withdrawals = server.data().getAsJsonArray("qaWithdrawals");
        assertEquals(1, withdrawals.size());
        assertEquals(3.5, withdrawals.get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
        assertEquals(203.5, server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsDouble(), 0);
        // A second withdrawal finds nothing left and only shows a toast.
        assertTrue(phone.step("tap cash_to_account").contains("-- toast \"没有可提取的收益\""));

        phone.step("back");
        // Reopening the screen shows the withdrawable amount at 0.0.
        assertTrue(phone.step("tap me_my_question").contains("ready_cash AppCompatTextView \"可提取: ¥0.0\""));
    }
}
