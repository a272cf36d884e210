/*
 * Robolectric UI tests for the promotion centre, driven through a Phone that taps, types, rotates
 * and goes back, while reading the rendered screen as text. Both tests share one DemoServer and
 * change its JSON data directly, setting the first user's agentState to choose which centre screen
 * appears. The first test applies for promotion and checks the income screens. The second binds a
 * WeChat account, submits a settlement, and checks that a second settlement is refused.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.DemoServer;

import com.google.gson.JsonObject;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.PrePromotionCenterActivity;
import com.talrivel.newdemo.activity.PromotionCenterActivity;
import com.talrivel.newdemo.activity.RuleActivity;
import com.talrivel.newdemo.activity.SettlementCenterActivity;
import com.talrivel.newdemo.activity.SettlementIntervalActivity;
import com.talrivel.newdemo.activity.SubordinatePromoterActivity;
import com.talrivel.newdemo.activity.TotalIncomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J38 promotion centre, from the Me tab: opening promotion, the income computed from the orders of the customers
 * that the promoter (10%) and the promoters below (5%) brought, and settling it to the bound account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class PromotionJobsTest {

    /**
     * Started once for the class in serve and stopped in stop, so every test reads and writes the
     * same server data.
     */
    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Returns the live first entry of the server's users array, so addProperty here changes what
     * the app later sees and get reads back what the app wrote.
     */
    private static JsonObject lin() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Signs in from the Me tab's 推广中心 and opens it again (the tab shows the user once shown again). */
    private static String promotionCentre(Phone phone) {
        phone.step("tap main_five_lin");
        phone.step("tap me_my_popularize");
        // The account and password are those of the user that lin returns.
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        phone.step("tap main_one_lin");
        phone.step("tap main_five_lin");
        return phone.step("tap me_my_popularize");
    }

    @Test
    public void aUserAppliesAndThenSeesTheIncomeOfTheOrdersBroughtByHerAndThePromotersBelow() {
        // An agentState of 0 opens PrePromotionCenterActivity rather than the promotion centre.
        lin().addProperty("agentState", 0);
        Phone phone = NewsAndNoticesJobsTest.mainTabs(server);
        String screen = promotionCentre(phone);
        assertEquals(PrePromotionCenterActivity.class, phone.top().getClass());
        assertTrue("two promoters so far", screen.contains("regesit_count AppCompatTextView \"2\""));
        screen = phone.step("tap regesit_imeadtly");
        assertTrue(screen, screen.contains("-- toast \"申请推广员成功，请耐心等待\""));
        // Applying writes agentState 1 back to the server, which is why the next visit opens
        // PromotionCenterActivity.
        assertEquals(1, lin().get("agentState").getAsInt());

        phone.step("tap main_one_lin");
        phone.step("tap main_five_lin");
        screen = phone.step("tap me_my_popularize");
        assertEquals(PromotionCenterActivity.class, phone.top().getClass());
        // The total is 29.90 + 9.90 + 12.80 = 52.60, plus 5% of 99 = 4.95, which gives 57.55.
        assertTrue("29.90 + 9.90 + 12.80 + 5% of 99", screen.contains("total_income AppCompatTextView \"¥57.55\""));
        assertTrue(screen, screen.contains("client_num AppCompatTextView \"2\"")
                && screen.contains("popularize_order AppCompatTextView \"4\"")
                && screen.contains("popularize_user AppCompatTextView \"2\""));
        assertTrue(screen, screen.contains("course_recommend_item_courseName_tv AppCompatTextView \"Tax law\""));
        phone.step("tap \"Tax law\"");
        assertEquals(CourseDetailActivity.class, phone.top().getClass());
        phone.step("back");
        phone.step("tap invite_friends_btn");
        assertTrue(phone.screen(), phone.screen().contains("-- dialog BottomDialog"));
        // Rotating recreates the activity, and the bottom dialog must still be shown afterwards.
        assertTrue("the turned screen shows the card again", phone.step("rotate").contains("-- dialog BottomDialog"));
        assertTrue(phone.step("tap share_wechat").contains("-- toast \"分享失败\""));
        screen = phone.step("tap rule_tv");
        assertEquals(RuleActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("you earn 10% of its price"));
        phone.step("back");

        screen = phone.step("tap popularize_user_btn");
        assertEquals(SubordinatePromoterActivity.class, phone.top().getClass());
        // The regex checks the order on screen: Wu Fang with count 1 and +9.90 comes before Sun Li
        // with +0.00.
        assertTrue(screen, screen.contains("(2)") && screen.matches("(?s).*\"Wu Fang\".*\"1\".*\"\\+9.90\".*\"Sun Li\".*\"\\+0.00\".*"));
        phone.step("back");
        screen = phone.step("tap total_income_btn");
        assertEquals(TotalIncomeActivity.class, phone.top().getClass());
        // The reward +4.95 is credited to He Min and the +12.8 to Chen Jie, each amount followed
        // directly by its agent_name line.
        assertTrue(screen, screen.matches("(?s).*\"¥57.55\".*\"\\+4.95\"\\s+agent_name AppCompatTextView \"He Min\".*"
                + "\"\\+12.8\"\\s+agent_name AppCompatTextView \"Chen Jie\".*"));
    }

    @Test
    public void settlingTakesTheIncomeNotYetSettledToTheBoundAccountOnce() {
        // Sets agentState to 1 directly, so this test does not depend on the application step of
        // the other test.
        lin().addProperty("agentState", 1);
        Phone phone = NewsAndNoticesJobsTest.mainTabs(server);
        promotionCentre(phone);
        phone.step("tap total_income_btn");
        phone.step("tap total_income_settlement");
        phone.step("tap settlement_binding_wechat");
        // Submitting before anything is typed must be rejected with the empty-account toast.
        assertTrue(phone.step("tap binding_account_submit").contains("-- toast \"账号不能为空!\""));
        phone.step("type binding_account_edt lin-wx-0301");
        phone.step("type binding_real_name_edt Lin Xiao");
        assertTrue(phone.step("tap binding_account_submit").contains("-- toast \"绑定成功\""));
        String screen = phone.step("tap use_wechat_btn");
        assertTrue(screen, screen.contains("\"lin-wx-0301\"") && screen.contains("settlement_price AppCompatTextView \"57.55\""));
        assertTrue(phone.step("tap settlement_conform").contains("结算申请已提交，请等待审核"));
        screen = phone.step("tap \"我知道了\"");
        assertEquals(SettlementCenterActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("共(1)期") && screen.contains("\"+57.55\"") && screen.contains("under_review View"));
        JsonObject settlement = server.data().getAsJsonArray("agentSettlements").get(0).getAsJsonObject();
        // The settlement records all four unsettled order ids, with the highest id first.
        assertEquals("[4,3,2,1]", settlement.get("orderIds").toString());
        // The settlement points at the account bound above through its id.
        assertEquals(server.data().getAsJsonArray("agentAccounts").get(0).getAsJsonObject().get("id"),
                settlement.get("accountId"));
        screen = phone.step("tap \"第1期\"");
        assertEquals(SettlementIntervalActivity.class, phone.top().getClass());
        // The interval splits the 57.55 into 52.6 of promotion income and 4.95 of reward income.
        assertTrue(screen, screen.contains("\"¥57.55\"") && screen.contains("popularize_income AppCompatTextView \"¥52.6\"")
                && screen.contains("reward_income AppCompatTextView \"¥4.95\"") && screen.contains("\"He Min\""));

        phone.step("back");
        phone.step("back");
        phone.step("tap total_income_settlement");
        screen = phone.step("tap use_wechat_btn");
        // Every order is now settled, so the price drops to 0.0, and confirming shows a toast
        // instead of creating a record.
        assertTrue(screen, screen.contains("settlement_price AppCompatTextView \"0.0\""));
        assertTrue(phone.step("tap settlement_conform").contains("-- toast \"暂无可结算的收益\""));
        // Exactly one settlement exists, so the second attempt wrote nothing.
        assertEquals(1, server.data().getAsJsonArray("agentSettlements").size());
    }
}
