/*
 * Drives the app's Me tab and the screens it opens under Robolectric, replaying text steps through
 * Phone (tap, type, scroll, swipe, back, wait) against the DemoServer that Phone.serve returns.
 * Each step returns a screen dump whose lines pair a view id and widget class with its text, and
 * toasts appear as "-- toast" lines, so assertions search that string. Most tests sign in through
 * loggedIn, act, then check both the dump and the server's JSON through server.data(), using user
 * and code to find records. A server is obtained in serve before every test and stopped in stop
 * after it.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.FeedBackActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.activity.MyCourseAct;
import com.talrivel.newdemo.activity.MyPlayHisToryAct;
import com.talrivel.newdemo.activity.PersonalCenterActivity;
import com.talrivel.newdemo.activity.ProtocolActivity;
import com.talrivel.newdemo.activity.QaGainsActivity;
import com.talrivel.newdemo.activity.SplashActivity;
import com.talrivel.newdemo.activity.SysAboutActivity;
import com.talrivel.newdemo.activity.SysFeedBackActivity;
import com.talrivel.newdemo.activity.SysSettingActivity;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J33-J37: the Me tab, my courses and play history, the personal centre, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class MeJobsTest {

    /**
     * Replaced before each test and read by the helpers, so helpers only work inside a test.
     */
    private DemoServer server;

    @Before
    public void serve() throws Exception {
        // Runs before every test, so each test starts against the server returned here rather than
        // one shared across the class.
        server = Phone.serve();
    }

    @After
    public void stop() {
        // JUnit runs this even when a test fails, so a failed test does not leave its server
        // running.
        server.stop();
    }

    /** The main screen, which shows the Me tab first, where the user logs in (J35's test starts from the launch). */
    private Phone loggedIn(String account, String password) {
        // Starts on MainActivity directly, skipping the privacy dialog and guide pages that the
        // first test walks through.
        Phone phone = Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Tapping the nickname as a guest leads to the login fields typed into next.
        phone.step("tap me_nickName");
        phone.step("type login_account_edt " + account);
        phone.step("type login_pwd_edt " + password);
        phone.step("tap login_tv");
        // Switching to the first tab and back to the fifth brings the Me tab up again after login,
        // which is the same sequence the first test uses before it finds the signed-in nickname.
        phone.step("tap main_one_lin");
        phone.step("tap main_five_lin");
        return phone;
    }

    /**
     * Scans the server's users array for a numeric id on every call, so it sees changes made by
     * earlier steps; it returns null when no user has that id, which the account deletion test
     * asserts.
     */
    private JsonObject user(int id) {
        for (JsonElement user : server.data().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsInt() == id) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Scrolls before tapping so entries lower in the list can be reached, then uses the entry name
     * as the failure message and goes back so the next call starts from the Me tab again.
     */
    private static void opens(Phone phone, String entry, Class<?> screen) {
        phone.step("scroll " + entry);
        phone.step("tap " + entry);
        assertEquals(entry, screen, phone.top().getClass());
        phone.step("back");
    }

    @Test
    public void meTabShowsTheUserFromTheServerAndOpensItsScreens() {
        // Starts from the real launch, unlike loggedIn, so the guest state of the Me tab can be
        // checked first.
        Phone phone = Phone.launch(server);
        phone.step("tap \"同意\"");
        phone.step("wait 1.5");
        // After two swipes on the guide pager, splash_btn_go can be tapped to reach the main tabs.
        phone.step("swipe splash_viewPager");
        phone.step("swipe splash_viewPager");
        // As a guest the nickname view shows the login/register label instead of a name.
        assertTrue(phone.step("tap splash_btn_go").contains("me_nickName AppCompatTextView \"登录/注册\""));
        phone.step("tap me_my_course");
        // A guest who taps my courses is sent to LoginActivity instead of MyCourseAct.
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        phone.step("tap main_one_lin");
        String screen = phone.step("tap main_five_lin");
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"lin\""));
        assertTrue(screen.contains("me_sign_text AppCompatTextView \"Preparing for the junior accounting exam\""));
        assertTrue(screen.contains("me_message_num_tv AppCompatTextView \"2\""));
        assertTrue(screen.contains("my_credit_tv AppCompatTextView \"Credits\""));
        // The promotion view must not appear anywhere in the dump for this user.
        assertFalse(screen.contains("is_apply_promotion"));

        opens(phone, "me_personal_center", PersonalCenterActivity.class);
        opens(phone, "me_my_course", MyCourseAct.class);
        opens(phone, "me_my_playHistory", MyPlayHisToryAct.class);
        opens(phone, "me_my_question", QaGainsActivity.class);
        opens(phone, "me_my_feedback", SysFeedBackActivity.class);
        // The me_my_work entry leads to SysSettingActivity; the order matters only because each
        // opens call returns to the Me tab first.
        opens(phone, "me_my_work", SysSettingActivity.class);
    }

    @Test
    public void myCoursesAndPlayHistoryOpenTheirCourses() {
        Phone phone = loggedIn("13800000001", "lin-pass-1");
        phone.step("tap me_my_course");
        String screen = phone.screen();
        // Checks the listing order by comparing the positions where the two titles occur in the
        // dump.
        assertTrue(screen, screen.indexOf("\"VAT in practice\"") < screen.indexOf("\"Accounting exam package\""));
        assertTrue(screen.contains("course_recommend_item_record AppCompatTextView \"已学习：33.0%\""));
        phone.step("tap \"VAT in practice\"");
        assertEquals(LiveDetailNewAct.class, phone.top().getClass());
        // getIntExtra falls back to 0, so a missing course id fails against 307 instead of
        // throwing.
        assertEquals(307, phone.top().getIntent().getIntExtra(Constant.COURSEID, 0));
        phone.step("back");
        // Two backs leave the course screen and then the course list, returning to the Me tab.
        phone.step("back");

        phone.step("scroll me_my_playHistory");
        screen = phone.step("tap me_my_playHistory");
        // The play history entry is read first and then the earlier one, with a year header above
        // them.
        assertTrue(screen, screen.indexOf("\"1.2 Vouchers\"") < screen.indexOf("\"1.1 The balance sheet\""));
        assertTrue(screen.contains("year_tv AppCompatTextView \"2024\""));
        phone.step("swipe rec_plau");
        phone.step("tap toStudy#2");
        assertEquals(CourseDetailActivity.class, phone.top().getClass());
        // The course and catalog ids come from the entry tapped after swiping rec_plau.
        assertEquals(304, phone.top().getIntent().getExtras().getInt(Constant.COURSEID));
        assertEquals(3042, phone.top().getIntent().getExtras().getInt("catalogId"));
    }

    @Test
    public void personalCentreChangesShowOnTheMeTab() {
        Phone phone = loggedIn("13800000001", "lin-pass-1");
        phone.step("tap me_personal_center");
        phone.step("tap personal_nickNameLayout");
        phone.step("type change_nickName zhao");
        // A nickname already held by another account is refused with a toast, and the field is
        // retyped before saving again.
        assertTrue(phone.step("tap change_userInfo_btn").contains("-- toast \"该昵称已被使用\""));
        phone.step("type change_nickName linx");
        String screen = phone.step("tap change_userInfo_btn");
        assertTrue(screen, screen.contains("personal_user_nickname AppCompatTextView \"linx\""));
        phone.step("tap personal_sex_layout");
        assertTrue(phone.step("tap \"男\"").contains("personal_user_sex AppCompatTextView \"男\""));

        phone.step("tap personal_change_avator");
        phone.step("tap \"photo-2.png\"");
        phone.step("tap \"完成\"");
        // Takes the first record in uploads, which the avatar change creates, and checks that user
        // 1's avatar now names that upload.
        JsonObject upload = server.data().getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertTrue(upload.get("size").getAsInt() > 0);
        assertEquals(upload.get("name").getAsString(), user(1).get("avatar").getAsString());

        phone.step("tap personal_change_pwd_layout");
        phone.step("type change_old_pwd wrong-pass");
        phone.step("type change_input_newpwd new-pass-1");
        phone.step("type change_input_newpwd_again new-pass-1");
        // A wrong old password is refused before the new one is saved; the same new-password
        // fields stay filled for the retry.
        assertTrue(phone.step("tap change_userInfo_btn").contains("-- toast \"原密码错误\""));
        phone.step("type change_old_pwd lin-pass-1");
        assertTrue(phone.step("tap change_userInfo_btn").contains("-- toast \"密码修改成功\""));
        // The server stores the new password, so later logins in this test would need it.
        assertEquals("new-pass-1", user(1).get("password").getAsString());

        phone.step("back");
        phone.step("tap main_one_lin");
        // The tab switch brings the Me tab up again so it shows the nickname saved above.
        screen = phone.step("tap main_five_lin");
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"linx\""));
    }

    /**
     * Keeps the last matching code while scanning, so after several sends to one number the latest
     * wins; it returns null if no code went to that number.
     */
    private String code(String to) {
        String code = null;
        for (JsonElement sent : server.data().getAsJsonArray("codes")) {
            if (sent.getAsJsonObject().get("to").getAsString().equals(to)) {
                code = sent.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    @Test
    public void mobileChangesWithTheCodesAndSubjectsAreSaved() {
        Phone phone = loggedIn("13800000001", "lin-pass-1");
        phone.step("tap me_personal_center");
        phone.step("tap personal_bindingPhone_layout");
        // Changing the mobile first needs a code sent to the current number, checked against the
        // server's codes.
        assertTrue(phone.step("tap change_phoneNum_getVerfication").contains("-- toast \"验证码已发送\""));
        phone.step("type change_phone_verification_edt 000000");
        assertTrue(phone.step("tap change_userInfo_btn").contains("-- toast \"验证码错误\""));
        phone.step("type change_phone_verification_edt " + code("13800000001"));
        phone.step("tap change_userInfo_btn");
        phone.step("type change_phoneNum_edt 13800000002");
        // A number already bound to another account is refused when the code is requested, before
        // any code is sent to it.
        assertTrue(phone.step("tap change_phoneNum_getVerfication").contains("-- toast \"该账号已被绑定\""));
        phone.step("type change_phoneNum_edt 13900000009");
        phone.step("tap change_phoneNum_getVerfication");
        phone.step("type change_phone_verification_edt " + code("13900000009"));
        String screen = phone.step("tap change_userInfo_btn");
        assertTrue(screen, screen.contains("personal_phoneNum AppCompatTextView \"13900000009\""));
        // The new mobile is saved on the server as well as shown in the personal centre.
        assertEquals("13900000009", user(1).get("mobile").getAsString());

        phone.step("tap personal_learning_layout");
        phone.step("tap add_subject");
        phone.step("tap \"Tax\"");
        phone.step("tap guide_next");
        phone.step("tap add_child_subject#2");
        phone.step("tap \"Tax practice\"");
        // Picking Tax, then Tax practice from the second add_child_subject, and finishing returns
        // to a summary whose child names end in a semicolon.
        screen = phone.step("tap guide_choose_lesson_two_personal_done");
        assertTrue(screen, screen.contains("sub_name AppCompatTextView \"Tax\""));
        assertTrue(screen.contains("sub_child_name AppCompatTextView \"Tax practice;\""));
        JsonArray subjects = user(1).getAsJsonArray("subjectIds");
        // The stored subjectIds must hold both the parent id 2 and the child id 22; the array text
        // is the failure message.
        assertTrue(subjects.toString(), subjects.contains(new JsonPrimitive(2))
                && subjects.contains(new JsonPrimitive(22)));
    }

    @Test
    public void settingsClearTheCacheShowTheProtocolsAndLogOut() {
        Phone phone = loggedIn("13800000001", "lin-pass-1");
        phone.step("scroll me_my_work");
        phone.step("tap me_my_work");
        // The switch's dump line ends right after its class name, and the choice is saved in the
        // ONLY_WIFI preference.
        assertTrue(phone.step("tap sys_only_wifi_switch").contains("sys_only_wifi_switch AppCompatCheckBox\n"));
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), Constant.ONLY_WIFI));
        phone.step("tap sys_clear_cache_btn");
        String screen = phone.step("tap \"确定\"");
        // After the clearing is confirmed, the storage line ends right after its class name.
        assertTrue(screen, screen.contains("sys_sdcard_space AppCompatTextView\n"));
        phone.step("tap sys_about_btn");
        assertEquals(SysAboutActivity.class, phone.top().getClass());
        phone.step("tap sys_move_splash");
        assertEquals(SplashActivity.class, phone.top().getClass());
        phone.step("back");
        // Two backs leave the splash and about screens, returning to settings.
        phone.step("back");
        assertTrue(phone.step("tap user_policy_btn").contains("\"User agreement: the school's courses are for your own study."));
        phone.step("back");
        phone.step("tap user_privacy_btn");
        assertEquals(ProtocolActivity.class, phone.top().getClass());
        // The privacy policy opens in ProtocolActivity, whose text is read from the current screen
        // without another step.
        assertTrue(phone.screen().contains("\"Privacy policy: we keep your profile and study records to run your courses."));
        phone.step("back");

        phone.step("tap sys_out_login_btn");
        phone.step("tap exit_yes");
        assertEquals(MainActivity.class, phone.top().getClass());
        screen = phone.step("scroll me_nickName");
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"登录/注册\""));
        // Logging out resets the stored user id to USERDEFAULTID as well as restoring the guest
        // label.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY));
    }

    @Test
    public void deletingTheAccountChecksItsPasswordOnTheServer() {
        // Uses the second account so deletion does not touch user 1.
        Phone phone = loggedIn("13800000002", "zhao-pass-2");
        phone.step("scroll me_my_work");
        phone.step("tap me_my_work");
        phone.step("tap loginout_account");
        // An empty account field is refused locally with a toast before any confirmation dialog.
        assertTrue(phone.step("tap tv_login_out").contains("-- toast \"账号不能为空\""));
        phone.step("type et_account 13800000002");
        phone.step("type et_pwd wrong-pass");
        phone.step("tap tv_login_out");
        // The password is only checked after the deletion is confirmed, and a wrong one leaves the
        // account in place.
        assertTrue(phone.step("tap \"确定注销\"").contains("-- toast \"账号或密码错误\""));
        phone.step("type et_pwd zhao-pass-2");
        phone.step("tap tv_login_out");
        phone.step("tap \"确定注销\"");
        // After the correct password the user record is gone from the server and the stored id is
        // reset.
        assertNull(user(2));
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY));
    }

    @Test
    public void feedbackOnTheAppAndOnACourseIsKept() {
        Phone phone = loggedIn("13800000001", "lin-pass-1");
        phone.step("scroll me_my_feedback");
        phone.step("tap me_my_feedback");
        assertTrue(phone.step("tap sys_feed_back_btn").contains("-- toast \"请输入反馈内容\""));
        phone.step("type sys_feedback_edit The course list loads slowly");
        phone.step("type sys_feedback_userNum lin@example.com");
        phone.step("tap sys_feed_back_btn");
        // Sending app feedback leaves MainActivity on top.
        assertEquals(MainActivity.class, phone.top().getClass());
        // The first feedbacks record must hold the typed text under context and the email under
        // feedBackEmail.
        JsonObject feedback = server.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("The course list loads slowly", feedback.get("context").getAsString());
        assertEquals("lin@example.com", feedback.get("feedBackEmail").getAsString());

        // A second Phone opens course feedback directly with a course id of 303 and a catalog id
        // of 3032.
        Phone course = Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)
                .putExtra(Constant.COURSEID, 303).putExtra(Constant.CATALOG_ID, 3032));
        assertTrue(course.step("tap replay_put_btn").contains("-- toast \"请输入评价内容\""));
        course.step("type replay_edit Clear examples");
        course.step("tap replay_put_btn");
        // After posting, no screen remains on top of this Phone.
        assertNull(course.top());
        JsonArray comments = server.data().getAsJsonArray("comments");
        // Reads the last comment, since the array may already hold others; the server keeps both
        // ids as strings.
        JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("303", comment.get("courseId").getAsString());
        assertEquals("3032", comment.get("catalogId").getAsString());
        assertEquals("Clear examples", comment.get("comment").getAsString());
    }
}
