/*
 * Robolectric tests that drive the app's account screens through Phone, by typing into views and
 * tapping them by id or text, against one DemoServer started once for the class and stopped after
 * it. Phone.step returns the screen text, and the tests search it for view values and "-- toast"
 * lines. The helpers read the server's JSON data directly to find users and the SMS codes it sent.
 * Because the server and its data outlive each test, every test that changes an account changes a
 * different one. The stored user id in preferences decides whether MainActivity starts logged in.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import cn.sharesdk.framework.Platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.newdemo.activity.GuideChooseLessonActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.LoginBindingPhoneActivity;
import com.talrivel.newdemo.activity.LoginSetPwdActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.PreventClicks;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** J02-J06: logging in, QQ/WeChat sign-in, registering, a forgotten password, the first login's onboarding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class AccountJobsTest {

    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** PreventClicks keeps the time of the last click across tests, while each test's clock starts again. */
    @Before
    public void forgetTheLastClick() throws Exception {
        // The field is static, so setLong takes a null target, and 0 lets the first tap of a test
        // pass as a fresh click.
        Field last = PreventClicks.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The Me tab of MainActivity, as the app shows it on a later start. */
    private static Phone main() {
        // Each call starts a new MainActivity with whatever user id is stored in preferences at
        // that moment.
        return Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The user with that mobile, email or nickname in the server's data. */
    private static JsonObject user(String account) {
        // Returns the first user whose mobile, email or nickname matches, or null, which is how a
        // test shows that no such account was created.
        for (JsonElement user : server.data().getAsJsonArray("users")) {
            for (String field : new String[]{"mobile", "email", "nickname"}) {
                if (user.getAsJsonObject().get(field).getAsString().equals(account)) {
                    return user.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The SMS code the server sent last to the mobile. */
    private static String sms(String mobile) {
        String code = null;
        // The loop scans every sent code and keeps overwriting, so it yields the latest code for
        // that mobile, or null if none was sent.
        for (JsonElement sent : server.data().getAsJsonArray("codes")) {
            if (sent.getAsJsonObject().get("to").getAsString().equals(mobile)) {
                code = sent.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    private static String logIn(Phone phone, String account, String password) {
        phone.step("type login_account_edt " + account);
        phone.step("type login_pwd_edt " + password);
        // Returns the screen text after the tap, so callers can check the resulting toast or
        // screen.
        return phone.step("tap login_tv");
    }

    @Test
    public void logInFromTheMeTab() {
        Phone phone = main();
        phone.step("tap me_nickName");
        assertEquals(LoginActivity.class, phone.top().getClass());
        // Counting requests before the empty-field tap shows that the empty check happens in the
        // app, with no request sent.
        int requests = server.requestCount();
        assertTrue(phone.step("tap login_tv").contains("-- toast \"账号或密码不能为空\""));
        assertEquals(requests, server.requestCount());
        assertTrue(logIn(phone, "13800000001", "lin-pass-0").contains("-- toast \"登录失败:账号或密码错误\""));
        String screen = logIn(phone, "13800000001", "lin-pass-1");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"lin\""));
        // The logged-in user's id, 1 for lin, is the value MainActivity holds after login.
        assertEquals(1, ((MainActivity) phone.top()).localUserId);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsAsksToLogInAgain() {
        // An id of 99 that matches no server user, so the first request that needs the session is
        // refused.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 99);
        Phone phone = main();
        String screen = phone.step("tap main_one_lin");
        assertTrue(screen, screen.contains("您的登录已失效，请重新登录"));
        phone.step("tap \"重新登录\"");
        assertEquals(LoginActivity.class, phone.top().getClass());
        logIn(phone, "zhao@example.com", "zhao-pass-2");
        assertEquals(MainActivity.class, phone.top().getClass());
        // The stored id changes to zhao's 2 once the new login succeeds.
        assertEquals(2, PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY));
    }

    @Test
    public void qqSignInBindsAMobileChoosesSubjectsAndSetsAPassword() {
        Phone phone = main();
        phone.step("tap me_nickName");
        // No WeChat account is staged at this point, so the app asks for the WeChat client to be
        // installed.
        assertTrue(phone.step("tap login_wechat_tv").contains("-- toast \"请安装微信客户端\""));
        // Stages a QQ account with a union id and nickname for the next QQ login. The finally
        // clears it, so later tests see no signed-in QQ user even if the tap throws.
        Platform.signIn("QQ", "qq-union-7", "Mei");
        try {
            phone.step("tap login_qq_tv");
        } finally {
            Platform.signIn("QQ", null, null);
        }
        // A new QQ user has no mobile, so the app first asks to bind one.
        assertEquals(LoginBindingPhoneActivity.class, phone.top().getClass());
        phone.step("type change_phoneNum_edt 13800000007");
        phone.step("tap change_phoneNum_getVerfication");
        // The code is read back from the server's sent codes after the get-code tap, so the code
        // must be requested first.
        phone.step("type change_phone_verification_edt " + sms("13800000007"));
        phone.step("tap change_userInfo_btn");
        chooseSubjects(phone);
        assertEquals(LoginSetPwdActivity.class, phone.top().getClass());
        phone.step("type change_email_edt wu@example.com");
        String screen = phone.step("tap change_email_getVerfication");
        // Asking for an email code shows a toast and starts the countdown label on the button.
        assertTrue(screen, screen.contains("-- toast \"验证码已发送\"") && screen.contains("s后重新获取\""));
        // On the password screen the password and its confirmation reuse these view ids.
        phone.step("type change_phoneNum_edt mei-pass-7");
        phone.step("type change_phone_verification_edt mei-pass-7");
        phone.step("tap change_userInfo_btn");
        screen = phone.step("tap not_need");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"Mei\""));
        JsonObject mei = user("13800000007");
        assertEquals("mei-pass-7", mei.get("password").getAsString());
        // The two subject ids saved by chooseSubjects.
        assertEquals("[11,12]", mei.get("subjectIds").toString());

        // Resetting the stored id to the default makes the next start behave as logged out, which
        // checks that the new password works with the mobile.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        Phone later = main();
        later.step("tap me_nickName");
        screen = logIn(later, "13800000007", "mei-pass-7");
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"Mei\""));
    }

    /** GuideChooseLessonActivity's two pages: Accounting, then both of its subjects. */
    private static void chooseSubjects(Phone phone) {
        assertEquals(GuideChooseLessonActivity.class, phone.top().getClass());
        // Moving on with nothing selected is refused with a toast, so the first page needs a
        // subject.
        assertTrue(phone.step("tap guide_next").contains("-- toast \"您还没有选择喜欢的专业!\""));
        phone.step("tap \"Accounting\"");
        phone.step("tap guide_next");
        phone.step("tap \"Junior accounting\"");
        phone.step("tap \"Intermediate accounting\"");
        phone.step("tap guide_choose_lesson_two_personal_done");
    }

    @Test
    public void aWeChatUserWhoseMobileHasAnAccountSignsIntoIt() {
        Phone phone = main();
        phone.step("tap me_nickName");
        // Nicknamed differently from lin, so the later user lookup can prove that no separate
        // account was made.
        Platform.signIn("Wechat", "wx-union-1", "Lin on WeChat");
        try {
            phone.step("tap login_wechat_tv");
        } finally {
            Platform.signIn("Wechat", null, null);
        }
        phone.step("type change_phoneNum_edt 13800000001");
        phone.step("tap change_phoneNum_getVerfication");
        // A code the server did not send, to see it rejected before the real one is entered.
        phone.step("type change_phone_verification_edt 000000");
        assertTrue(phone.step("tap change_userInfo_btn").contains("-- toast \"验证码错误\""));
        phone.step("type change_phone_verification_edt " + sms("13800000001"));
        String screen = phone.step("tap change_userInfo_btn");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"lin\""));
        // Binding a mobile that already has an account signs into that account rather than
        // creating a new one.
        assertEquals(null, user("Lin on WeChat"));
    }

    @Test
    public void registerRefusesAWrongCodeAndTheNewAccountLogsIn() {
        Phone phone = main();
        phone.step("tap me_nickName");
        phone.step("tap login_register_tv");
        phone.step("type register_account_edt 13800000001");
        // An already registered mobile is refused when a code is requested.
        assertTrue(phone.step("tap register_getVerfication").contains("-- toast \"该手机号已注册\""));
        phone.step("type register_account_edt 13800000005");
        phone.step("wait 1");
        phone.step("tap register_getVerfication");
        phone.step("type register_verification_edt 000000");
        phone.step("type register_pwd_edt new-pass-5");
        // The agreement checkbox is ticked before submitting.
        phone.step("tap register_yes_ckb");
        assertTrue(phone.step("tap register_success_tv").contains("-- toast \"验证码错误\""));
        phone.step("type register_verification_edt " + sms("13800000005"));
        assertTrue(phone.step("tap register_success_tv").contains("-- toast \"注册成功,请登录\""));
        assertEquals(LoginActivity.class, phone.top().getClass());
        logIn(phone, "13800000005", "new-pass-5");
        // A registered account has a mobile, so its first login skips binding and goes straight to
        // choosing subjects.
        chooseSubjects(phone);
        String screen = phone.step("tap not_need");
        // With no nickname set, the account's mobile is shown as the name.
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"13800000005\""));
    }

    @Test
    public void aForgottenPasswordIsResetInThreeSteps() {
        Phone phone = main();
        phone.step("tap me_nickName");
        phone.step("tap login_forget_pwd_tv");
        phone.step("type find_account_edt 13800000004");
        phone.step("tap forget_pwd_fragment_getVerfication");
        phone.step("type find_verification_code_edt 000000");
        assertTrue(phone.step("tap find_next").contains("-- toast \"验证码错误\""));
        phone.step("type find_verification_code_edt " + sms("13800000004"));
        phone.step("tap find_next");
        phone.step("type find_account_once_edt chen-pass-new");
        phone.step("type find_account_again_edt chen-pass-other");
        // The two new-password fields must match before the reset is sent.
        assertTrue(phone.step("tap find_next").contains("-- toast \"两次输入的密码不一致!\""));
        phone.step("type find_account_again_edt chen-pass-new");
        assertTrue(phone.step("tap find_next").contains("again_login"));
        phone.step("tap again_login");
        assertEquals(LoginActivity.class, phone.top().getClass());
        // The old password is refused once the reset has gone through.
        assertTrue(logIn(phone, "13800000004", "chen-pass-4").contains("-- toast \"登录失败:账号或密码错误\""));
        String screen = logIn(phone, "13800000004", "chen-pass-new");
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"chen\""));
    }

    @Test
    public void theFirstLoginCompletesTheProfileAndALaterOneGoesStraightIn() {
        Phone phone = main();
        phone.step("tap me_nickName");
        logIn(phone, "wu@example.com", "wu-pass-3");
        // wu's account has an email and no mobile, so the first login leads to the mobile binding
        // screen.
        assertEquals(LoginBindingPhoneActivity.class, phone.top().getClass());
        phone.step("type change_phoneNum_edt 13800000003");
        phone.step("tap change_phoneNum_getVerfication");
        phone.step("type change_phone_verification_edt " + sms("13800000003"));
        phone.step("tap change_userInfo_btn");
        chooseSubjects(phone);
        String screen = phone.step("tap not_need");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"wu\""));
        assertEquals("13800000003", user("wu").get("mobile").getAsString());
        assertEquals("[11,12]", user("wu").get("subjectIds").toString());

        // Logs out as in the QQ test, so that the second login shows that the profile steps are
        // not asked again.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        Phone later = main();
        later.step("tap me_nickName");
        screen = logIn(later, "wu@example.com", "wu-pass-3");
        assertEquals(MainActivity.class, later.top().getClass());
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"wu\""));
    }
}
