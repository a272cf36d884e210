/*
 * Walks the buying flows through Phone steps: order submission with coupons and offers, Alipay and
 * WeChat payment, balance recharge, the order list, coupons and gift cards, memberships and
 * package activation. After each flow it checks the screen text and the server's JSON data. Unlike
 * CourseJobsTest, seed() restores the server data from data.json before each test and unpaid()
 * clears both payment flags after it, so every test starts from the same balances, orders and
 * flags. Most tests sign in the first seeded user with signedIn(), which logs in on one Phone and
 * starts the wanted screen on a second. Both Phones share one Application, so the login carries
 * over. Helpers read the first user, the newest order and user 1's ownership of a course straight
 * from the data.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.newdemo.activity.ActivationCourseActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.alipay.tools.AliPayTools;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.qianye.wxapi.WechatPay;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** J27-J32: buying and paying, the balance, orders, coupons and gift cards, memberships, package activation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class OrderJobsTest {

    /**
     * Started once for the class; seed() resets its contents, not the server itself.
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

    /** Each test starts from the seed data. */
    @Before
    public void seed() throws Exception {
        // The seed is parsed anew for each test, so no element a previous test changed is reused.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                DemoServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Empties and refills the object data() returns in place instead of replacing it, so the
        // server and the test keep sharing one JsonObject.
        server.data().keySet().clear();
        seed.entrySet().forEach(e -> server.data().add(e.getKey(), e.getValue()));
    }

    @After
    public void unpaid() {
        // The payment flags are static. If a test left one set to true, the next test's payments
        // would succeed.
        AliPayTools.setPaid(false);
        WechatPay.setPaid(false);
    }

    /** Signs lin in through LoginActivity, then starts the screen of the intent. */
    private static Phone signedIn(Intent intent) {
        // Logs in on its own Phone. The screen of the intent sees the signed-in state because both
        // Phones run in the same Application.
        logIn("13800000001", "lin-pass-1");
        return Phone.start(server, intent);
    }

    private static void logIn(String account, String password) {
        // Unlike CourseJobsTest.login, this starts LoginActivity directly, so nothing checks which
        // screen is on top before typing.
        Phone login = Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.step("type login_account_edt " + account);
        login.step("type login_pwd_edt " + password);
        login.step("tap login_tv");
    }

    private static Intent buy(String type, String key, int id) {
        // The order type picks what is bought, and key names the extra that carries the id:
        // COURSEID for courses, MEMBER_ID_KEY for memberships.
        return new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra(Constant.ORDER_TYPE_KEY, type).putExtra(key, id);
    }

    private static JsonObject user() {
        // The first user in the seed data, which signedIn() logs in; the balance assertions read
        // it.
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static JsonObject lastOrder() {
        // The newest order is the last element; the tests read it right after the app has created
        // one.
        return server.data().getAsJsonArray("orders").get(server.data().getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    private static boolean owns(int courseId) {
        for (JsonElement bought : server.data().getAsJsonArray("userCourses")) {
            // userId 1 is fixed to match the user signedIn() logs in, so other users' records are
            // ignored.
            if (bought.getAsJsonObject().get("userId").getAsInt() == 1 && bought.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buyCourseWithCouponAndOfferFromTheBalance() {
        // Course 304 costs 128.0, and two coupons apply to it.
        Phone phone = signedIn(buy(Constant.ORDER_COURSE, Constant.COURSEID, 304));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("commodity_name AppCompatTextView \"Financial statements\"")
                && screen.contains("commodity_price_3 AppCompatTextView \"128.0\"") && screen.contains("\"有2张可用\""));
        phone.step("tap pay_coupon_btn");
        // The 8.0 discount coupon gives 128 × 0.8 = 102.4. The ¥20 voucher picked next replaces
        // it, giving 128 − 20 = 108.0, so only one coupon applies at a time.
        screen = phone.step("tap tv_coupon_type#2");
        assertTrue(screen, screen.contains("has_coupon AppCompatTextView \"8.0折折扣券\"") && screen.contains("commodity_price_3 AppCompatTextView \"102.4\""));
        phone.step("tap pay_coupon_btn");
        screen = phone.step("tap tv_coupon_type#1");
        assertTrue(screen, screen.contains("has_coupon AppCompatTextView \"¥20代金券\"") && screen.contains("commodity_price_3 AppCompatTextView \"108.0\""));
        phone.step("tap pay_activity_btn");
        // The offer's figure in commodity_price_1 is below the visible part, so a scroll step
        // brings it on screen before reading. With the voucher still applied, the total falls to
        // 93.0.
        phone.step("tap \"Spring offer\"");
        screen = phone.step("scroll commodity_price_1");
        assertTrue(screen, screen.contains("commodity_price_1 AppCompatTextView \"35.0\"") && screen.contains("commodity_price_3 AppCompatTextView \"93.0\""));
        phone.step("tap pay_activity_btn");
        // Switching to the gift offer restores 108.0. Once paid, it also gives course 306, which
        // owns(306) checks.
        screen = phone.step("tap \"Study gift\"");
        assertTrue(screen, screen.contains("commodity_price_3 AppCompatTextView \"108.0\""));
        // Paying 108.0 from the seeded balance of 200.0 leaves 92.0. The order becomes SUCCESS and
        // the first user-coupon record's status becomes 5.
        screen = phone.step("tap pay_now_btn");
        assertTrue(screen, screen.contains("== PaySuccessActivity") && screen.contains("\"账户余额支付\""));
        assertEquals(92.0, user().get("balance").getAsDouble(), 0);
        assertEquals("SUCCESS", lastOrder().get("orderStatus").getAsString());
        assertTrue(owns(304) && owns(306));
        assertEquals(5, server.data().getAsJsonArray("userCoupons").get(0).getAsJsonObject().get("status").getAsInt());

        phone = Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The order detail lists the price paid, the gift course and the voucher used.
        phone.step("tap me_my_order");
        screen = phone.step("tap order_pay_state#1");
        assertTrue(screen, screen.contains("order_detail_realPrice AppCompatTextView \"¥108.0\"")
                && screen.contains("item_name AppCompatTextView \"Tax notes\"") && screen.contains("item_name AppCompatTextView \"¥20代金券\""));
    }

    @Test
    public void alipayReportsNothingPaidUntilATestPaysThenLeavingAsksFirst() {
        // Course 306 costs 9.9 and is paid by Alipay. While the flag is false the order stays
        // INIT.
        Phone phone = signedIn(buy(Constant.ORDER_COURSE, Constant.COURSEID, 306));
        phone.step("tap pay_alipay_btn");
        String screen = phone.step("tap pay_now_btn");
        assertTrue(screen, screen.contains("== SureOrderActivity") && screen.contains("sure_order_price AppCompatTextView \"9.9\""));
        phone.step("tap order_pay_now");
        assertEquals("INIT", lastOrder().get("orderStatus").getAsString());
        screen = phone.step("back");
        // Going back from the confirm screen with an open order raises a popup before leaving.
        assertTrue(screen, screen.contains("-- popup") && screen.contains("订单已生成，确定要放弃支付吗？"));
        // With the flag set, continuing succeeds. The balance stays at 200.0 because the money did
        // not come from it.
        AliPayTools.setPaid(true);
        screen = phone.step("tap \"继续支付\"");
        assertTrue(screen, screen.contains("== PaySuccessActivity") && screen.contains("\"支付宝支付\""));
        assertEquals("SUCCESS", lastOrder().get("orderStatus").getAsString());
        assertEquals(200.0, user().get("balance").getAsDouble(), 0);
        assertTrue(owns(306));
    }

    @Test
    public void aBalanceTooSmallShowsTheRechargePopup() {
        // Membership 3 costs more than the seeded balance, so paying from the balance raises a
        // popup of recharge amounts instead.
        Phone phone = signedIn(buy(Constant.ORDER_MEMBER, Constant.MEMBER_ID_KEY, 3));
        phone.step("tap pay_account_btn");
        String screen = phone.step("tap pay_now_btn");
        assertTrue(screen, screen.contains("-- popup") && screen.contains("\"500元\""));
        screen = phone.step("tap \"500元\"");
        assertTrue(screen, screen.contains("== RechargeActivity") && screen.contains("commodity_price AppCompatTextView \"500.0\""));
        // Pins the server's order count once the recharge screen is open. With the data reseeded
        // by seed(), an extra order made on this path would change it.
        assertEquals(6, server.data().getAsJsonArray("orders").size());
    }

    @Test
    public void rechargeByWechatRaisesTheBalanceOnceItIsPaid() {
        Phone phone = signedIn(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The account screen shows the seeded balance of 200.0.
        String screen = phone.step("tap me_my_account");
        assertTrue(screen, screen.contains("my_banlance AppCompatTextView \"200.0\"") && screen.contains("\"现金充值\""));
        phone.step("tap recharge");
        phone.step("tap \"100元\"");
        phone.step("tap pay_wechat_btn");
        screen = phone.step("tap pay_now_btn");
        assertTrue(screen, screen.contains("== SureOrderActivity") && screen.contains("sure_order_price AppCompatTextView \"100.0\""));
        // With the WeChat flag still false, the attempt ends in a toast and the recharge order
        // stays INIT.
        screen = phone.step("tap order_pay_now");
        assertTrue(screen, screen.contains("-- toast \"取消支付\""));
        assertEquals("INIT", lastOrder().get("orderStatus").getAsString());
        // After the flag is set, retrying from the same confirm screen pays. Back on the account
        // screen the balance is 200 + 100 = 300.0, and the newest order has type ACCOUNT.
        WechatPay.setPaid(true);
        phone.step("tap order_pay_now");
        screen = phone.step("tap pay_back");
        assertTrue(screen, screen.contains("my_banlance AppCompatTextView \"300.0\"") && screen.contains("account_price AppCompatTextView \"100.0\""));
        assertEquals("ACCOUNT", lastOrder().get("orderType").getAsString());
    }

    @Test
    public void ordersByStateCancelAndPayAgain() {
        Phone phone = signedIn(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String screen = phone.step("tap me_my_order");
        // The list shows member and course orders, each with its type prefix, and one that is
        // already cancelled.
        assertTrue(screen, screen.contains("order_name AppCompatTextView \"【会员】Quarterly member\"")
                && screen.contains("order_name AppCompatTextView \"【课程】Tax notes\"") && screen.contains("\"已取消\""));
        // Cancelling asks for confirmation. The first cancel button belongs to orders[4] in the
        // data, and after the reload the cancelled label prints above the membership order.
        phone.step("tap order_cancel#1");
        screen = phone.step("tap \"确定\"");
        assertTrue(screen, screen.indexOf("\"已取消\"") < screen.indexOf("Quarterly member"));
        assertEquals("CANCEL", server.data().getAsJsonArray("orders").get(4).getAsJsonObject().get("orderStatus").getAsString());
        // Paying the second order again opens the pay screen in repay mode at 9.9. Paying by
        // WeChat gives course 306, and the order detail afterwards still shows the order's
        // original number.
        screen = phone.step("tap order_pay_state#2");
        assertTrue(screen, screen.contains("\"重新支付订单\"") && screen.contains("commodity_price_2 AppCompatTextView \"9.9\""));
        phone.step("tap pay_wechat_btn");
        WechatPay.setPaid(true);
        screen = phone.step("tap pay_now_btn");
        assertTrue(screen, screen.contains("== PaySuccessActivity") && screen.contains("\"微信支付\""));
        assertTrue(owns(306));
        phone.step("tap pay_back");
        screen = phone.step("tap order_pay_state#2");
        assertTrue(screen, screen.contains("order_detail_num AppCompatTextView \"202406031900000004\""));
    }

    @Test
    public void couponsByStateAndGiftCardsRedeemedOnce() {
        Phone phone = signedIn(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String screen = phone.step("tap me_my_ticket");
        // Checks that a coupon with no end shows its long-term label and that the discount coupon
        // prints before the ¥10 voucher.
        assertTrue(screen, screen.contains("tv_coupon_time AppCompatTextView \"长期有效\"")
                && screen.indexOf("\"8.0折\"") < screen.indexOf("\"¥10\""));
        // show_more#2 expands the list of courses that the second coupon applies to.
        screen = phone.step("tap show_more#2");
        assertTrue(screen, screen.contains("more_tv AppCompatTextView \"适用于：Financial statements、VAT in practice\""));
        // The pager's next page holds gift cards. Activating the first one raises the balance from
        // 200.0 to 250.0.
        phone.step("swipe coupon_viewpager");
        phone.step("tap gift_activation_btn#1");
        assertEquals(250.0, user().get("balance").getAsDouble(), 0);
        phone.step("tap gift_activation");
        // Cards are redeemed by number and password, and a wrong password raises an error toast.
        phone.step("type edit_account_num GC300001");
        phone.step("type edit_account_pwd 111111");
        assertTrue(phone.step("tap now_activation").contains("-- toast \"卡号或密码错误\""));
        phone.step("tap gift_activation");
        // Only the password is typed again; the test relies on the number field still holding the
        // number typed before.
        phone.step("type edit_account_pwd 265781");
        phone.step("tap now_activation");
        assertTrue(owns(306));
        // Redeeming the same card again, with its details still in the fields, must raise the
        // already-used toast.
        phone.step("tap gift_activation");
        assertTrue(phone.step("tap now_activation").contains("-- toast \"该卡已被使用\""));
    }

    @Test
    public void aPaidMembershipMakesTheUserAMember() {
        // membership is a live element of the server data, so reading its endTime after paying
        // gives the value the server wrote.
        JsonObject membership = server.data().getAsJsonArray("userMembers").get(0).getAsJsonObject();
        // Setting this end time and clearing member makes the membership screen report that the
        // user has none.
        membership.addProperty("endTime", "2024-06-10 10:01:00");
        user().addProperty("member", false);
        Phone phone = signedIn(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String screen = phone.step("tap me_my_member");
        assertTrue(screen, screen.contains("tv_1 AppCompatTextView \"您还未开通会员\""));
        phone.step("tap open_now");
        screen = phone.step("tap open_member_buy");
        assertTrue(screen, screen.contains("commodity_name AppCompatTextView \"Annual member\"") && screen.contains("\"198.0\""));
        // No payment method is tapped, and the balance drops from 200.0 to 2.0, so the 198.0
        // annual membership is paid from the balance.
        phone.step("tap pay_now_btn");
        screen = phone.step("tap pay_back");
        String end = membership.get("endTime").getAsString();
        assertTrue(screen, screen.contains("== MyMemberActivity") && screen.contains("member_last_time AppCompatTextView \"" + end + "\""));
        assertTrue(user().get("member").getAsBoolean());
        assertEquals(2.0, user().get("balance").getAsDouble(), 0);
    }

    @Test
    public void aBoughtPackageIsActivatedOnceWithItsRequiredCourse() {
        // userCourses[6] is another seeded user's bought package that still waits for activation
        // (status 0), as the assertion message says.
        JsonObject record = server.data().getAsJsonArray("userCourses").get(6).getAsJsonObject();
        assertEquals("chen's package, bought, waits", 0, record.get("status").getAsInt());
        // Logs in the owner of that record. Course 305 opened as PACKAGE then offers activation on
        // go_play.
        logIn("chen", "chen-pass-4");
        Phone phone = CourseJobsTest.course(server, 305, "PACKAGE");
        assertTrue(phone.screen(), phone.screen().contains("go_play AppCompatTextView \"立即激活\""));
        phone.step("tap go_play");
        assertEquals(ActivationCourseActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("name AppCompatTextView \"Bookkeeping in practice\""));
        // select#1 is a required course and cannot be unselected; select#2 adds a second course.
        assertTrue(phone.step("tap select#1").contains("-- toast \"该课程是必选项\""));
        phone.step("tap select#2");
        assertTrue(phone.step("tap activation_submit").contains("-- toast \"激活成功\""));
        // Activation writes the chosen course ids into the same record.
        assertEquals("[303,304]", record.get("courseIds").toString());
        // Starting activation again for the same record, with its id under ORDER_NUM, must report
        // it as already activated.
        Intent activate = new Intent(RuntimeEnvironment.getApplication(), ActivationCourseActivity.class)
                .putExtra(Constant.ORDER_NUM, record.get("id").getAsInt()).putExtra(Constant.COURSE_NAME, "Accounting exam package");
        assertTrue(Phone.start(server, activate).step("tap activation_submit").contains("-- toast \"该课程已激活\""));
    }
}
