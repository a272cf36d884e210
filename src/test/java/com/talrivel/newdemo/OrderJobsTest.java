package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                DemoServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.data().keySet().clear();
        seed.entrySet().forEach(e -> server.data().add(e.getKey(), e.getValue()));
    }

    @After
    public void unpaid() {
        AliPayTools.setPaid(false);
        WechatPay.setPaid(false);
    }

    /** Signs lin in through LoginActivity, then starts the screen of the intent. */
    private static Phone signedIn(Intent intent) {
        Phone login = Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.step("type login_account_edt 13800000001");
        login.step("type login_pwd_edt lin-pass-1");
        login.step("tap login_tv");
        return Phone.start(server, intent);
    }

    private static Intent buy(String type, String key, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra(Constant.ORDER_TYPE_KEY, type).putExtra(key, id);
    }

    private static JsonObject user() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static JsonObject lastOrder() {
        return server.data().getAsJsonArray("orders").get(server.data().getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    private static boolean owns(int courseId) {
        for (JsonElement bought : server.data().getAsJsonArray("userCourses")) {
            if (bought.getAsJsonObject().get("userId").getAsInt() == 1 && bought.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buyCourseWithCouponAndOfferFromTheBalance() {
        Phone phone = signedIn(buy(Constant.ORDER_COURSE, Constant.COURSEID, 304));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("commodity_name AppCompatTextView \"Financial statements\"")
                && screen.contains("commodity_price_3 AppCompatTextView \"128.0\"") && screen.contains("\"有2张可用\""));
        phone.step("tap pay_coupon_btn");
        screen = phone.step("tap tv_coupon_type#1");
        assertTrue(screen, screen.contains("has_coupon AppCompatTextView \"¥20代金券\"") && screen.contains("commodity_price_3 AppCompatTextView \"108.0\""));
        phone.step("tap pay_activity_btn");
        screen = phone.step("tap \"Spring offer\"");
        assertTrue(screen, screen.contains("commodity_price_1 AppCompatTextView \"35.0\"") && screen.contains("commodity_price_3 AppCompatTextView \"93.0\""));
        screen = phone.step("tap pay_now_btn");
        assertTrue(screen, screen.contains("== PaySuccessActivity") && screen.contains("\"账户余额支付\""));
        assertEquals(107.0, user().get("balance").getAsDouble(), 0);
        assertEquals("SUCCESS", lastOrder().get("orderStatus").getAsString());
        assertTrue(owns(304));
        assertEquals(5, server.data().getAsJsonArray("userCoupons").get(0).getAsJsonObject().get("status").getAsInt());
    }
}
