/*
 * Drives the app end to end under Robolectric against one DemoServer: each test launches through
 * Phone, sends user steps as strings and checks the returned screen text, the greenDAO download
 * records, the files under Const96k.DOWNLOAD_PATH, the notifications and the intents handed
 * outside the app. The server's JSON data is state shared by all tests. Tests change its version
 * entry and its media pace, and the @After method puts back version 1.0.0, a non-forced update and
 * a 4096 bytes-per-second pace. Slowing the pace catches a download while it runs; raising it lets
 * a download finish within one wait step.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;

import backend.DemoServer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.newdemo.activity.AudioLocalPlayActivity;
import com.talrivel.newdemo.activity.SysSettingActivity;
import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.newdemo.course96k.download.greendao.GreenDaoManager;
import com.talrivel.newdemo.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.newdemo.course96k.video.Const96k;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

/** J25 downloading lessons, J26 playing them offline and deleting them, and the version update of J01 and J36. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class DownloadJobsTest {

    /**
     * Started once before any test and stopped after all of them, so its data carries over between
     * tests unless it is reset.
     */
    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // Phone.serve also points the app's server address at this server, so it has to run before
        // any launch.
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The seed's version and network pace, for the next test. */
    @After
    public void seed() {
        server.data().getAsJsonObject("version").addProperty("anVersion", "1.0.0");
        server.data().getAsJsonObject("version").addProperty("isMust", "off");
        // 4096 bytes per second is the pace each test starts from, whatever the previous test set.
        network(4096);
    }

    /** The pace at which the server sends media (bytes per second). */
    private static void network(int bytesPerSecond) {
        // Tests change this while a download runs: 512 keeps a download visible in the list, and 1
        // << 20 lets an 8192-byte file finish within a one-second wait.
        server.data().getAsJsonObject("media").addProperty("bytesPerSecond", bytesPerSecond);
    }

    /** Launches the app through the privacy dialog and the guide pages to MainActivity. */
    private static Phone launch() {
        Phone phone = Phone.launch(server);
        // Accepts the privacy dialog; the wait then lets the splash screen give way to the guide
        // pager.
        phone.step("tap \"同意\"");
        phone.step("wait 1.5");
        // Two swipes turn the guide pager two pages forward before its go button is tapped.
        phone.step("swipe splash_viewPager");
        phone.step("swipe splash_viewPager");
        phone.step("tap splash_btn_go");
        return phone;
    }

    /** Launches and logs in through LoginActivity, as lin; back on the Me tab. */
    private static Phone logIn() {
        Phone phone = launch();
        phone.step("tap me_nickName");
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        // One second lets the login request return and the app go back to the Me tab.
        phone.step("wait 1");
        return phone;
    }

    /** From the home tab's banner to the course it shows, "Bookkeeping in practice" (bought in a package): its catalog's download list. */
    private static String openDownloadSelect(Phone phone) {
        phone.step("tap main_one_lin");
        phone.step("tap banner");
        phone.step("tap \"目录\"");
        // The returned screen is what the first test checks for the Wi-Fi-only confirmation
        // dialog.
        return phone.step("tap course_detail_directory_download_rbt");
    }

    /** The download record of a lesson, or null. */
    private static OwnDownloadInfo record(String lesson) {
        // Matches on the lesson's catalog name, so that name must be unique among records; no
        // match gives null.
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.CatalogName.eq(lesson)).unique();
    }

    private static File folder(String lesson) {
        // The folder is DOWNLOAD_PATH joined with the record's url field; with no record this
        // throws NullPointerException, so callers look it up before deleting.
        return new File(Const96k.DOWNLOAD_PATH, record(lesson).getUrl());
    }

    /** Whether a list's row shows a name and, in its next view, a text. */
    private static boolean shows(String screen, String name, String id, String text) {
        // Matches the quoted name, a line break and indentation, then the id, one class-name word
        // and the quoted text, e.g. "1.2 Vouchers" followed by the line downloading_status
        // AppCompatTextView with the paused label. This depends on Phone.screen printing the
        // status view on the line right after the name.
        return Pattern.compile("\"" + Pattern.quote(name) + "\"\n\\s*" + id + " \\w+ \"" + Pattern.quote(text) + "\"").matcher(screen).find();
    }

    private static byte[] get(String url) throws Exception {
        // Fetches straight from the server, outside the app, as the reference for what the app
        // stored or served.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void serverVersion(String version) {
        server.data().getAsJsonObject("version").addProperty("anVersion", version);
    }

    private static Notification update() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first notification posted; the tests assume the update notification is the
        // only one.
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        return notifications.isEmpty() ? null : notifications.get(0);
    }

    private static String text(Notification notification, String key) {
        // The key can be missing from the extras, so null is passed through instead of throwing.
        CharSequence text = notification.extras.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    @Test
    public void j25DownloadLessonsWatchPauseAndGoOn() throws Exception {
        Phone phone = logIn();
        phone.step("scroll me_my_work");
        phone.step("tap me_my_setting");
        // With Wi-Fi-only turned on, opening the download list asks for confirmation first.
        phone.step("tap sys_only_wifi_switch");
        phone.step("back");
        String screen = openDownloadSelect(phone);
        assertTrue(screen, screen.contains("usual_message AppCompatTextView \"已设置为仅允许wifi环境下下载，是否继续？\""));
        screen = phone.step("tap \"继续下载\"");
        assertTrue(screen, screen.contains("caching_num AppCompatTextView \"0\""));

        // A slow pace keeps the queued lessons in the downloading state long enough to see them.
        network(512);
        screen = phone.step("tap \"1.1 Accounts and entries\"");
        assertTrue(screen, screen.contains("-- toast \"添加至下载列表成功!\""));
        // This lesson has no video or audio, so it is rejected with a toast and the counter stays
        // at one.
        screen = phone.step("tap \"2.1 Handout\"");
        assertTrue(screen, screen.contains("-- toast \"该节没有可下载的视频或音频\""));
        screen = phone.step("tap \"1.2 Vouchers\"");
        assertTrue(screen, screen.contains("caching_num AppCompatTextView \"2\""));
        screen = phone.step("tap \"1.1 Accounts and entries\"");
        // A second tap on a queued lesson is refused rather than queued twice.
        assertTrue(screen, screen.contains("-- toast \"该文件已在下载列表中!\""));

        screen = phone.step("tap to_downloading_btn");
        assertTrue(screen, shows(screen, "1.1 Accounts and entries", "downloading_status", "下载中")
                && shows(screen, "1.2 Vouchers", "downloading_status", "下载中"));
        // Tapping a downloading row pauses it.
        screen = phone.step("tap \"1.2 Vouchers\"");
        assertTrue(screen, shows(screen, "1.2 Vouchers", "downloading_status", "已暂停"));
        // At the fast pace the running lesson finishes within the wait and leaves the list, while
        // the paused one stays at progress 0.
        network(1 << 20);
        screen = phone.step("wait 1");
        assertFalse(screen, screen.contains("1.1 Accounts and entries"));
        assertTrue(screen, shows(screen, "1.2 Vouchers", "downloading_status", "已暂停"));
        // The finished record has the same status value the resumed lesson reaches at the end of
        // this test.
        assertEquals(4, record("1.1 Accounts and entries").getStatus());
        assertEquals(0, record("1.2 Vouchers").getProgress());
        network(512);
        // Tapping the paused row again resumes it, shown as downloading before the pace is raised.
        screen = phone.step("tap \"1.2 Vouchers\"");
        assertTrue(screen, shows(screen, "1.2 Vouchers", "downloading_status", "下载中"));
        network(1 << 20);
        screen = phone.step("wait 1");
        assertTrue(screen, screen.contains("\"没有未完成的下载数据\""));
        assertEquals(4, record("1.2 Vouchers").getStatus());
        assertEquals(100, record("1.2 Vouchers").getProgress());

        String[] files = folder("1.2 Vouchers").list();
        Arrays.sort(files);
        // A finished lesson folder holds its three segments plus download.info and video.96ke.
        assertEquals("[303-2-0.ts, 303-2-1.ts, 303-2-2.ts, download.info, video.96ke]", Arrays.toString(files));
        assertEquals(8192, new File(folder("1.2 Vouchers"), "303-2-2.ts").length());
        // video.96ke is JSON holding the key as Base64 and the playlist text. Both are compared
        // with what the server sends for the lesson's key and its playlist.
        JSONObject configuration = new JSONObject(new String(Files.readAllBytes(
                new File(folder("1.1 Accounts and entries"), "video.96ke").toPath()), StandardCharsets.UTF_8));
        assertEquals(Base64.getEncoder().encodeToString(get(server.url() + "media/303-1.key")), configuration.getString("key"));
        assertEquals(new String(get(server.url() + "media/303-1.mp4"), StandardCharsets.UTF_8), configuration.getString("m3u8"));
    }

    @Test
    public void j26PlayDownloadedVideoAndAudioThenDeleteThem() throws Exception {
        Phone phone = logIn();
        openDownloadSelect(phone);
        // At 1 MiB/s both downloads finish during the one-second wait.
        network(1 << 20);
        phone.step("tap \"1.1 Accounts and entries\"");
        phone.step("tap \"2.2 Audio summary\"");
        phone.step("wait 1");
        // Two backs leave the download list and the course page.
        phone.step("back");
        phone.step("back");
        phone.step("tap main_five_lin");
        phone.step("scroll me_my_download");
        String screen = phone.step("tap me_my_download");
        assertTrue(screen, screen.contains("downloaded_course_name AppCompatTextView \"Bookkeeping in practice\""));
        screen = phone.step("tap downloaded_course_name");
        assertTrue(screen, shows(screen, "1.1 Accounts and entries", "downloaded_dir_type", "视频")
                && shows(screen, "2.2 Audio summary", "downloaded_dir_type", "音频"));

        phone.step("tap \"1.1 Accounts and entries\"");
        phone.step("tap \"视频播放\"");
        assertEquals(LocalVideoPlayActivity.class, phone.top().getClass());
        // The player keeps its source in a private field, so it is read by reflection.
        Field source = GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        source.setAccessible(true);
        String url = (String) source.get(phone.byId("local_video_player"));
        // The app plays the downloaded video from a playlist it serves itself on localhost.
        assertTrue(url, url.matches("http://localhost:\\d+/[-_=A-Za-z0-9]+\\.m3u8"));
        // Keeps the base URL up to and including the last slash, where the key and the segments
        // are served next to the playlist.
        String local = url.substring(0, url.lastIndexOf('/') + 1);
        // The served playlist equals the server's, except that its key URI points at the local
        // file.key.
        assertEquals(new String(get(server.url() + "media/303-1.mp4"), StandardCharsets.UTF_8)
                .replace("URI=\"303-1.key\"", "URI=\"" + local + "file.key\""), new String(get(url), StandardCharsets.UTF_8));
        assertArrayEquals(get(server.url() + "media/303-1.key"), get(local + "file.key"));
        assertArrayEquals(get(server.url() + "media/303-1-1.ts"), get(local + "303-1-1.ts"));
        phone.step("back");

        screen = phone.step("tap \"2.2 Audio summary\"");
        assertEquals(AudioLocalPlayActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("audioplay_courseName AppCompatTextView \"2.2 Audio summary\""));
        // The pause button shows and the play button does not, so playback started; 10:00 is
        // Phone's media length of 600000 ms. The trailing space in "audio_play " matches that id
        // alone and no longer id that starts with it.
        screen = phone.step("wait 1.5");
        assertTrue(screen, screen.contains("audio_pause") && !screen.contains("audio_play ")
                && screen.contains("audioplay_all_time AppCompatTextView \"10:00\""));
        // The log line shows that the audio too was resolved to a local m3u8 playlist.
        assertTrue(ShadowLog.getLogsForTag("zq").stream()
                .anyMatch(log -> log.msg.matches("解析后的音频地址http://localhost:\\d+/[-_=A-Za-z0-9]+\\.m3u8")));
        screen = phone.step("tap audio_pause");
        assertTrue(screen, screen.contains("audio_play ") && !screen.contains("audio_pause"));
        phone.step("back");

        // Both folders are taken while their records exist, because folder() needs the record and
        // deleting removes it.
        File video = folder("1.1 Accounts and entries");
        File audio = folder("2.2 Audio summary");
        phone.step("tap download_ed_edit");
        phone.step("tap \"1.1 Accounts and entries\"");
        screen = phone.step("tap downloaded_del");
        assertTrue(screen, !screen.contains("1.1 Accounts and entries") && screen.contains("2.2 Audio summary"));
        assertEquals(null, record("1.1 Accounts and entries"));
        assertFalse(video.exists());
        phone.step("tap download_ed_edit");
        // all_ckb selects the remaining lesson so that the second delete empties the course.
        phone.step("tap all_ckb");
        screen = phone.step("tap downloaded_del");
        assertTrue(screen, screen.contains("当前课程下没有下载完成的数据,快去下载吧!"));
        assertEquals(null, record("2.2 Audio summary"));
        assertFalse(audio.exists());
    }

    @Test
    public void j01NewerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        // The server offers 1.1.0 against the installed 1.0.0, at 1024 bytes per second.
        serverVersion("1.1.0");
        network(1024);
        Phone phone = launch();
        String screen = phone.screen();
        assertTrue(screen, screen.contains("-- dialog UpdateDialog")
                && screen.contains("update_info AppCompatTextView \"Faster course lists\""));
        // The click goes straight to the view instead of through step, whose settle would wait for
        // the whole download. The loop instead runs the main looper for one real second.
        phone.byId("update_confirm").performClick();
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification progress = update();
        assertEquals("正在下载新版本", text(progress, Notification.EXTRA_TITLE));
        // At 1024 bytes per second, about one second into an 8192-byte file gives roughly 12%, so
        // the progress text must be 0% to 19%.
        assertTrue(text(progress, Notification.EXTRA_TEXT), text(progress, Notification.EXTRA_TEXT).matches("\\d%|1\\d%"));
        network(1 << 20);
        // At the fast pace the download ends within the wait and the dialog closes.
        assertFalse(phone.step("wait 1").contains("UpdateDialog"));
        assertEquals("新版本下载完成", text(update(), Notification.EXTRA_TITLE));
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals(8192, apk.length());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("NewDemo 1.1.0: Faster course lists\n"));
        // The app hands the install intent outside its own screens, so Phone records it in
        // outside().
        Intent install = phone.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content URI, with read permission granted, resolves through the provider to the file
        // name and its size.
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("update.apk 8192", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " " + file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aMustUpdateCannotBeSkippedButClosesTheApp() {
        // A forced update: version 2.0 with isMust on.
        serverVersion("2.0");
        server.data().getAsJsonObject("version").addProperty("isMust", "on");
        Phone phone = launch();
        // Neither back nor the cancel button closes the dialog; cancel instead shows the
        // forced-update tip and relabels itself.
        phone.step("back");
        String screen = phone.step("tap update_cancel");
        assertTrue(screen, screen.contains("-- dialog UpdateDialog")
                && screen.contains("update_tip AppCompatTextView \"此版本必须更新后才能使用\"")
                && screen.contains("update_cancel AppCompatTextView \"退出\""));
        // The second tap on the relabelled button closes the app, leaving no activity.
        phone.step("tap update_cancel");
        assertEquals(null, phone.top());
    }

    @Test
    public void j36SettingsSayUpToDateOrOfferTheUpdate() {
        // At the seed version 1.0.0 the server offers nothing, so no dialog appears at launch.
        Phone phone = launch();
        assertFalse(phone.screen().contains("UpdateDialog"));
        phone.step("scroll me_my_work");
        String screen = phone.step("tap me_my_setting");
        assertEquals(SysSettingActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("version_dis AppCompatTextView \"当前版本\"")
                && screen.contains("local_versionNum AppCompatTextView \"1.0.0\""));
        // Checking for an update at the same version opens no dialog.
        phone.step("tap sys_apk_update");
        assertFalse(phone.screen().contains("UpdateDialog"));
        phone.step("back");

        // The server now reports 1.0.10, which the settings screen shows as a newer version.
        serverVersion("1.0.10");
        network(1 << 20);
        screen = phone.step("tap me_my_setting");
        assertTrue(screen, screen.contains("version_dis AppCompatTextView \"有新版本\"")
                && screen.contains("local_versionNum AppCompatTextView \"1.0.10\"") && screen.contains("has_new_apk"));
        phone.step("tap sys_apk_update");
        // Cancelling an optional update closes the dialog on the settings screen and starts no
        // download notification.
        screen = phone.step("tap update_cancel");
        assertEquals(SysSettingActivity.class, phone.top().getClass());
        assertFalse(screen, screen.contains("UpdateDialog"));
        assertEquals(null, update());
        phone.step("tap sys_apk_update");
        // At 1 MiB/s the confirmed download finishes within the one-second wait.
        phone.step("tap update_confirm");
        phone.step("wait 1");
        assertEquals("新版本下载完成", text(update(), Notification.EXTRA_TITLE));
    }
}
