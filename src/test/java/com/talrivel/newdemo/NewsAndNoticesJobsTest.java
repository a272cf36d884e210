/*
 * Covers news, daily check-in and notices, starting each test from the real launch and reaching
 * screens through the Discover tab or the home title bar. One DemoServer serves the whole class,
 * because serve and stop run once, so data changed by one test is still there for the tests after
 * it. mainTabs walks the privacy dialog and guide pages, and signedInFromHome opens a title-bar
 * screen as a guest, logs in and opens it again. count and ids turn screen dumps and server arrays
 * into numbers and id lists to assert on.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.DemoServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.newdemo.activity.DateCheckInActivity;
import com.talrivel.newdemo.activity.InformationDetailsActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MyMsgActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/** J14 news, J17 daily check-in, J18 notices: from the launch, through the Discover tab and the home's title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class NewsAndNoticesJobsTest {

    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** From the launch through the privacy dialog and the guide pages to the main tabs. */
    static Phone mainTabs(DemoServer server) {
        Phone phone = Phone.launch(server);
        for (String step : new String[]{"tap \"同意\"", "wait 1.5", "swipe splash_viewPager", "swipe splash_viewPager",
                "tap splash_btn_go"}) {
            phone.step(step);
        }
        return phone;
    }

    /** Taps a home title button as a guest, signs in on the login screen it opens, then taps it again. */
    private static String signedInFromHome(Phone phone, String button, String mobile, String password) {
        phone.step("tap main_one_lin");
        phone.step("tap " + button);
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.step("type login_account_edt " + mobile);
        phone.step("type login_pwd_edt " + password);
        phone.step("tap login_tv");
        return phone.step("tap " + button);
    }

    @Test
    public void newsListsByTypeInPagesAndOpensAnArticleWithItsRelatedOnes() {
        Phone phone = mainTabs(server);
        phone.step("tap main_two_lin");
        String screen = phone.step("tap ll_discover_news");
        assertTrue(screen, screen.contains("title AppCompatTextView \"Exam news\""));
        // Within the default type the tax law article is listed before the habits article.
        assertTrue(screen, screen.indexOf("What changes in the tax law exam") < screen.indexOf("Five habits"));
        screen = phone.step("tap \"Study tips\"");
        // Filtering by Study tips keeps that type's articles and drops the tax law one.
        assertTrue(screen, screen.contains("Make a weekly study plan") && !screen.contains("tax law exam"));
        phone.step("tap \"全部\"");
        // Swipes the list at most ten times until the second-page title shows up, so the loop
        // cannot run forever if paging stalls, and the assert below then fails with its message.
        for (int i = 0; i < 10 && !screen.contains("Practice papers first"); i++) {
            screen = phone.step("swipe rec_datalist");
        }
        assertTrue("the second page follows the first", screen.contains("Practice papers first"));
        screen = phone.step("tap \"Practice papers first\"");
        assertEquals(InformationDetailsActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Practice papers first\""));
        assertTrue("the reading is counted", screen.contains("tv_count AppCompatTextView \"105浏览\""));
        // Element 11 of the server's articles is the one just opened, and its clickNum must match
        // the 105 shown.
        JsonObject article = server.data().getAsJsonArray("articles").get(11).getAsJsonObject();
        assertEquals(105, article.get("clickNum").getAsInt());
        // The related list holds other articles of the same type and leaves out the tax law
        // article.
        assertTrue("related: the other study tips", screen.contains("Five habits of people who pass")
                && !screen.contains("What changes in the tax law exam"));
        screen = phone.step("tap \"Five habits of people who pass\"");
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Five habits of people who pass\""));
        // Opening a related article shows it as the title and lists its own related articles.
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Make a weekly study plan\""));
    }

    @Test
    public void checkingInMarksTodayOnceAndGivesPoints() {
        Phone phone = mainTabs(server);
        String screen = signedInFromHome(phone, "public_title_checkIn", "13800000001", "lin-pass-1");
        assertEquals(DateCheckInActivity.class, phone.top().getClass());
        // The first check-in of the day reports 5 points and a run of 3 consecutive days.
        assertTrue(screen, screen.contains("usual_message AppCompatTextView \"签到成功，获得5积分，已连续签到3天\""));
        // Index 0 of users is the account just logged in, whose integral must be 125 after the
        // points.
        JsonObject lin = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(125, lin.get("integral").getAsInt());
        screen = phone.step("tap \"我知道了\"");
        assertTrue(screen, screen.contains("checkIn_days_all_record AppCompatTextView \"累计签到3天\""));
        assertTrue(screen, screen.contains("checkIn_days_checkIn AppCompatTextView \"已签到\""));
        // The regex requires today's date cell to be followed on the next dump line by the checked
        // marker, so the marker must belong to today's cell rather than another day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertTrue(screen, Pattern.compile("check_in_day_date AppCompatTextView \"" + today
                + "\"\n\\s*check_in_day_marker AppCompatTextView \"已签\"").matcher(screen).find());

        screen = phone.step("tap checkIn_days_checkIn");
        assertTrue(screen, screen.contains("-- toast \"今日已签到\""));
        // The trailing comma in the searched text keeps ids such as 10 or 12 from matching; three
        // check-ins for user 1 means the second tap added none.
        assertEquals("one check-in today", 3, count(server.data().getAsJsonArray("checkIns").toString(), "\"userId\":1,"));
        assertEquals(125, lin.get("integral").getAsInt());
    }

    @Test
    public void aDayLeftOutStartsTheRunAgain() {
        Phone phone = mainTabs(server);
        // The second account's run restarts at 1 while its total reaches 2.
        String screen = signedInFromHome(phone, "public_title_checkIn", "13800000002", "zhao-pass-2");
        assertTrue(screen, screen.contains("签到成功，获得5积分，已连续签到1天"));
        assertTrue(phone.step("tap \"我知道了\"").contains("累计签到2天"));
    }

    @Test
    public void readingANoticeMarksItReadAndDeletingRemovesTheChosenOnes() {
        Phone phone = mainTabs(server);
        String screen = signedInFromHome(phone, "public_title_right", "13800000001", "lin-pass-1");
        assertEquals(MyMsgActivity.class, phone.top().getClass());
        // Notices are listed with the lesson notice first and the welcome notice last.
        assertTrue(screen, screen.indexOf("Lesson 1 Accounts") < screen.indexOf("Your order")
                && screen.indexOf("Your order") < screen.indexOf("Welcome to the school!"));
        assertEquals("the two unread ones are marked", 2, count(screen, "msg_is_read View"));
        // Opening the second notice marks it read: one unread marker is left and the server's
        // second notice has status 1.
        screen = phone.step("tap expand_text_view#2");
        assertEquals(1, count(screen, "msg_is_read View"));
        assertEquals(1, server.data().getAsJsonArray("notices").get(1).getAsJsonObject().get("status").getAsInt());

        phone.step("tap msg_edit_btn");
        phone.step("tap item_msg_ckb#1");
        phone.step("tap expand_text_view#1");
        phone.step("tap item_msg_ckb#3");
        phone.step("tap msg_del");
        // Deleting the ticked first and third notices after confirming leaves only the order
        // notice in the list.
        screen = phone.step("tap exit_yes");
        assertTrue(screen, screen.contains("Your order") && !screen.contains("Lesson 1 Accounts")
                && !screen.contains("Welcome to the school!"));
        // The server keeps ids 2 and 4, in that order, after the deletion.
        assertEquals(List.of("2", "4"), ids(server.data().getAsJsonArray("notices")));
    }

    /**
     * Counts literal occurrences: the limit of -1 keeps trailing empty pieces, so "a,b," split on
     * "," gives three pieces and a count of 2.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * Reads each record's id as a string in array order, so comparing with a list checks the order
     * too.
     */
    private static List<String> ids(Iterable<JsonElement> records) {
        List<String> ids = new ArrayList<>();
        for (JsonElement record : records) {
            ids.add(record.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}
