package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import backend.DemoServer;

import com.talrivel.newdemo.activity.SysSettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** J25 downloading lessons, J26 playing them offline, and the update of J01 and J36. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class DownloadJobsTest {

    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Launches the app through the privacy dialog and the guide pages to MainActivity. */
    private static Phone launch() {
        Phone phone = Phone.launch(server);
        phone.step("tap \"同意\"");
        phone.step("wait 1.5");
        phone.step("swipe splash_viewPager");
        phone.step("swipe splash_viewPager");
        phone.step("tap splash_btn_go");
        return phone;
    }

    private static void serverVersion(String version) {
        server.data().getAsJsonObject("version").addProperty("anVersion", version);
    }

    private static Notification update() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        return notifications.isEmpty() ? null : notifications.get(0);
    }

    private static String text(Notification notification, String key) {
        CharSequence text = notification.extras.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    @Test
    public void j01NewerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        serverVersion("1.1.0");
        try {
            Phone phone = launch();
            String screen = phone.screen();
            assertTrue(screen, screen.contains("-- dialog UpdateDialog")
                    && screen.contains("update_info AppCompatTextView \"Faster course lists\""));
            phone.step("tap update_confirm");
            assertFalse(phone.screen().contains("UpdateDialog"));
            Notification progress = update();
            assertEquals("正在下载新版本", text(progress, Notification.EXTRA_TITLE));
            assertTrue(text(progress, Notification.EXTRA_TEXT), text(progress, Notification.EXTRA_TEXT).matches("\\d+%"));
            phone.step("wait 3");
            assertEquals("新版本下载完成", text(update(), Notification.EXTRA_TITLE));
            File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            assertEquals(8192, apk.length());
            assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("NewDemo 1.1.0: Faster course lists\n"));
            Intent install = phone.outside().get(0);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(apk.getPath(), install.getData().getPath());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            serverVersion("1.0.0");
        }
    }

    @Test
    public void aMustUpdateCannotBeSkippedButClosesTheApp() {
        serverVersion("2.0");
        server.data().getAsJsonObject("version").addProperty("isMust", "on");
        try {
            Phone phone = launch();
            phone.step("back");
            String screen = phone.step("tap update_cancel");
            assertTrue(screen, screen.contains("-- dialog UpdateDialog")
                    && screen.contains("update_tip AppCompatTextView \"此版本必须更新后才能使用\"")
                    && screen.contains("update_cancel AppCompatTextView \"退出\""));
            phone.step("tap update_cancel");
            assertEquals(null, phone.top());
        } finally {
            serverVersion("1.0.0");
            server.data().getAsJsonObject("version").addProperty("isMust", "off");
        }
    }

    @Test
    public void j36SettingsSayUpToDateOrOfferTheUpdate() {
        Phone phone = launch();
        assertFalse(phone.screen().contains("UpdateDialog"));
        phone.step("scroll me_my_work");
        String screen = phone.step("tap me_my_setting");
        assertEquals(SysSettingActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("version_dis AppCompatTextView \"当前版本\"")
                && screen.contains("local_versionNum AppCompatTextView \"1.0.0\""));
        phone.step("tap sys_apk_update");
        assertFalse(phone.screen().contains("UpdateDialog"));
        phone.step("back");
        serverVersion("1.0.10");
        try {
            screen = phone.step("tap me_my_setting");
            assertTrue(screen, screen.contains("version_dis AppCompatTextView \"有新版本\"")
                    && screen.contains("local_versionNum AppCompatTextView \"1.0.10\"") && screen.contains("has_new_apk"));
            phone.step("tap sys_apk_update");
            screen = phone.step("tap update_cancel");
            assertFalse(screen, screen.contains("UpdateDialog"));
            assertTrue(update() == null);
            phone.step("tap sys_apk_update");
            phone.step("tap update_confirm");
            phone.step("wait 3");
            assertEquals("新版本下载完成", text(update(), Notification.EXTRA_TITLE));
        } finally {
            serverVersion("1.0.0");
        }
    }
}
