/*
 * Launches the app through Phone against one DemoServer shared by both tests, and checks the
 * first-run flow and its refusal. The first test also launches a second time, checking that after
 * agreeing the app opens on the splash screen and reaches MainActivity by itself after a wait.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.DemoServer;

import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J01: launching the app, from the privacy dialog through the guide pages to the five tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class LaunchTest {

    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void firstLaunchAgreesThenShowsTheGuideAndTheTabs() {
        Phone phone = Phone.launch(server);
        // A first launch opens on the privacy dialog before anything else.
        assertTrue(phone.screen(), phone.screen().contains("-- dialog UserPolicyAndPrivacyDialog"));
        phone.step("tap \"同意\"");
        phone.step("wait 1.5");
        phone.step("swipe splash_viewPager");
        phone.step("swipe splash_viewPager");
        String screen = phone.step("tap splash_btn_go");
        assertEquals(MainActivity.class, phone.top().getClass());
        // Signed out, the Me tab shows the login/register prompt.
        assertTrue(screen, screen.contains("me_nickName AppCompatTextView \"登录/注册\""));
        // Each of the five tabs is checked by a text only it shows. The Me tab must not show the
        // class list of the fourth tab.
        assertTrue(phone.step("tap main_one_lin").contains("course_title AppCompatTextView \"Accounting basics\""));
        assertTrue(phone.step("tap main_two_lin").contains("toolbar_public_title AppCompatTextView \"发现\""));
        assertTrue(phone.step("tap main_three_lin").contains("toolbar_public_title AppCompatTextView \"考试\""));
        assertTrue(phone.step("tap main_four_lin").contains("TextView \"我的班级\""));
        screen = phone.step("tap main_five_lin");
        assertTrue(screen, screen.contains("me_nickName") && !screen.contains("我的班级"));
        // Two backs leave the app, so no activity remains on top.
        phone.step("back");
        phone.step("back");
        assertNull(phone.top());

        // The second launch opens on SplashActivity with the welcome image and moves to
        // MainActivity within the 3-second wait.
        Phone later = Phone.launch(server);
        assertEquals(SplashActivity.class, later.top().getClass());
        assertTrue(later.screen(), later.screen().contains("splash_welcome_simg"));
        later.step("wait 3");
        assertEquals(MainActivity.class, later.top().getClass());
    }

    @Test
    public void refusingClosesTheApp() {
        Phone phone = Phone.launch(server);
        // Refusing the dialog closes the app at once.
        phone.step("tap \"不同意\"");
        assertNull(phone.top());
    }
}
