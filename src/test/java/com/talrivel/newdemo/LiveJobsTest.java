/*
 * Checks live courses, small classes, open classes and the course tab through Phone, reading both
 * the screen text and, through server.room(), who is in each live room of the DemoServer. The
 * server is started once for the class and never reset, so sign-ups and bookings made by one test
 * stay for the next. Tests sign in with signedIn, which walks the first launch, the guide pages
 * and the Me-tab login. enterRoom taps into a room and waits until the join screen has gone and
 * the user's id is a member. playing reads the address a replay player was given.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.DemoServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.room.live.LargeClassActivity;
import com.ixdetia.educationroom.room.live.StandardActivityTTT;
import com.ixdetia.educationroom.zegoLive.zegoLarge.ZegoLargeActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.newdemo.activity.HistoryLiveActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.activity.SearchCourseActivity;
import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.exam.acticity.CheckToClassExamActivity;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDateTime;

/** J10-J13 and J39: live courses, small classes, live rooms from the app, free open classes and the course tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class LiveJobsTest {

    /**
     * Weekday labels, Monday first. DayOfWeek.getValue() runs from 1 to 7, so subtracting 1
     * indexes this array.
     */
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** From the launch through the guide pages, then signed in as lin on the login screen of the Me tab. */
    private static Phone signedIn() {
        return signedIn("13800000001", "lin-pass-1");
    }

    private static Phone signedIn(String account, String password) {
        Phone phone = Phone.launch(server);
        // The same first-launch path as in the other job tests, ending with the given account
        // signed in on the Me tab.
        for (String step : new String[]{"tap \"同意\"", "wait 1.5", "swipe splash_viewPager", "swipe splash_viewPager",
                "tap splash_btn_go", "tap me_nickName", "type login_account_edt " + account,
                "type login_pwd_edt " + password, "tap login_tv"}) {
            phone.step(step);
        }
        return phone;
    }

    /**
     * Taps what enters a room, waits while the join screen counts up to it (a step each 50 ms) and then until the
     * signed-in user is in the room (roomId; null for none), also after the room's screen has settled (a slow
     * machine's client may connect again).
     */
    private static void enterRoom(Phone phone, String tap, String roomId) {
        // The signed-in user's id from preferences, turned into the string form the room's member
        // list holds.
        String me = String.valueOf(PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY));
        phone.step(tap);
        // Runs two rounds of up to 30 one-second waits. A round stops once the join screen has
        // gone and, when roomId is given, the user is a member. Because && binds before ||, a null
        // roomId leaves only the join-screen check. The extra second after the first round lets
        // the room settle before membership is checked again, so at most 61 waits run.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 30 && (phone.top() instanceof JoinEducationActivity
                    || roomId != null && !server.room().members(roomId).contains(me)); i++) {
                phone.step("wait 1");
            }
            if (round == 0) {
                phone.step("wait 1");
            }
        }
    }

    /** The address the video player of the screen on top was given. */
    private static String playing(Phone phone) throws Exception {
        // mUrl is a private field of the player base class, so it is read by reflection. The
        // screen on top must hold a local_video_player view.
        Field url = GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(phone.top().findViewById(R.id.local_video_player));
    }

    private static boolean has(String key, String field, int value, String other, int otherValue) {
        // Returns true at the first record in the key's array whose two fields are both present
        // and equal the given numbers. Records missing either field are passed over. The key must
        // name an array in the server data, or the loop throws.
        for (JsonElement element : server.data().getAsJsonArray(key)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsInt() == value && record.has(other)
                    && record.get(other).getAsInt() == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveCourseFromDiscoverEntersItsRoomAndPlaysAReplay() throws Exception {
        Phone phone = signedIn();
        phone.step("tap main_two_lin");
        // Discover's live list is filtered to Tax, then Tax practice, then back to all. Sorting
        // newest first then places VAT in practice above Accounting basics.
        String screen = phone.step("tap ll_discover_live");
        assertTrue(screen, screen.contains("\"Accounting basics\"") && screen.contains("\"VAT in practice\""));
        phone.step("tap classification_layout");
        phone.step("tap \"Tax\"");
        screen = phone.step("tap \"Tax practice\"");
        assertTrue(screen, screen.contains("\"VAT in practice\"") && !screen.contains("\"Accounting basics\""));
        phone.step("tap classification_layout");
        phone.step("tap \"全部\"");
        phone.step("tap sort_layout");
        screen = phone.step("tap sort_time_high_to_low");
        assertTrue(screen, screen.indexOf("\"VAT in practice\"") < screen.indexOf("\"Accounting basics\""));

        screen = phone.step("tap \"Accounting basics\"");
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Lesson 1 Accounts\"")
                && screen.contains("tv_joinBtn AppCompatTextView \"正在直播\""));
        // Joining the running lesson opens large-class room 20001, with user 1 among its members.
        enterRoom(phone, "tap tv_joinBtn", "20001");
        assertEquals(LargeClassActivity.class, phone.top().getClass());
        assertTrue(server.room().members("20001").contains("1"));
        // Leaving the room asks for confirmation, then returns to the course detail.
        phone.step("back");
        phone.step("tap \"确定\"");
        assertEquals(LiveDetailNewAct.class, phone.top().getClass());

        // A past lesson in the catalogue plays its replay from the server's media path.
        phone.step("tap \"目录\"");
        phone.step("tap \"Lesson 0 Welcome\"");
        assertEquals(LocalVideoPlayActivity.class, phone.top().getClass());
        assertEquals(server.url() + "media/3014-replay.mp4", playing(phone));
        phone.step("back");
        assertEquals(LiveDetailNewAct.class, phone.top().getClass());
    }

    @Test
    public void signingUpNeedsTheAdmissionExamAndHomeworkOpensTheExam() {
        Phone phone = signedIn();
        phone.step("tap main_two_lin");
        phone.step("tap ll_discover_live");
        phone.step("tap \"Accounting basics\"");
        // Signing up requires the admission exam first. The dialog's button opens that exam's
        // check screen.
        String screen = phone.step("tap ll_apply");
        assertTrue(screen, screen.contains("usual_message AppCompatTextView \"报名本课程需先通过入学考试\""));
        screen = phone.step("tap \"去考试\"");
        assertEquals(CheckToClassExamActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("exam_real_name AppCompatTextView \"Accounting basics admission exam\""));
        phone.step("back");

        // Homework opens as an exam and adds an examRecords entry for user 1 and task 1.
        screen = phone.step("tap \"作业\"");
        assertTrue(screen, screen.contains("\"Homework 1 Accounts\"") && screen.contains("\"Homework 2 Entries\"")
                && screen.contains("classworkStatus AppCompatTextView \"开始作业\""));
        screen = phone.step("tap \"Homework 1 Accounts\"");
        assertEquals(ExamBeginAcitivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("exam_titleName AppCompatTextView \"Homework 1 Accounts\""));
        assertTrue(has("examRecords", "userId", 1, "taskId", 1));
    }

    @Test
    public void smallClassEntersItsRoomSignsUpAndPlaysAReplay() throws Exception {
        Phone phone = signedIn();
        phone.step("tap main_two_lin");
        String screen = phone.step("tap ll_discover_live_classroom");
        assertTrue(screen, screen.contains("\"Tax law\"") && screen.contains("\"Junior accounting small class\""));
        screen = phone.step("tap \"Tax law\"");
        assertTrue(screen, screen.contains("tv_joinBtn AppCompatTextView \"正在直播\""));
        // The running Tax law class opens standard room 20002.
        enterRoom(phone, "tap tv_joinBtn", "20002");
        assertEquals(StandardActivityTTT.class, phone.top().getClass());
        assertTrue(server.room().members("20002").contains("1"));
        // A dialog shown in the room is cancelled, then leaving is confirmed, which returns to the
        // class detail.
        phone.step("tap \"取消\"");
        phone.step("back");
        phone.step("tap \"确定\"");
        assertEquals(ClassroomLiveDetailActivity.class, phone.top().getClass());
        phone.step("tap back");

        // Filtering by Junior accounting removes Tax law from the list.
        phone.step("tap filter_kind_tv");
        screen = phone.step("tap \"Junior accounting\"");
        assertTrue(screen, !screen.contains("\"Tax law\"") && screen.contains("\"Junior accounting small class\""));
        phone.step("tap filter_sort_tv");
        phone.step("tap \"最热\"");
        phone.step("tap \"Junior accounting small class\"");
        phone.step("tap \"大纲\"");
        // Three swipes scroll the outline until Drill 0 can be tapped.
        for (int i = 0; i < 3; i++) {
            phone.step("swipe rcl_live_catalog");
        }
        phone.step("tap \"Drill 0 Warm-up\"");
        // While the user is not signed up, the replay is refused with a toast.
        assertTrue("not signed up: no replay", ShadowToast.showedToast("请先报名"));
        // Signing up adds a userCourses row for user 1 and course 308. After that, the same drill
        // plays its replay.
        screen = phone.step("tap class_go_buy_layout");
        assertTrue(screen, screen.contains("-- toast \"报名成功\""));
        assertTrue(has("userCourses", "userId", 1, "courseId", 308));
        phone.step("tap \"Drill 0 Warm-up\"");
        assertEquals(LocalVideoPlayActivity.class, phone.top().getClass());
        assertEquals(server.url() + "media/3083-replay-1.mp4", playing(phone));
    }

    @Test
    public void freeLivesOfTheHomeFeedEnterTheirRooms() {
        // chen signs in with a plain account name, and chen's member id in rooms is 4.
        Phone phone = signedIn("chen", "chen-pass-4");
        phone.step("tap main_one_lin");
        // Two swipes bring the home feed's open classes into view.
        phone.step("swipe observableScrollView");
        phone.step("swipe observableScrollView");
        enterRoom(phone, "tap \"Open class: reading a balance sheet\"", "20006");
        assertEquals(LargeClassActivity.class, phone.top().getClass());
        assertTrue("chen, whose room account the server made, is in the room",
                server.room().members("20006").contains("4"));
        phone.step("back");
        phone.step("tap \"确定\"");
        assertEquals(MainActivity.class, phone.top().getClass());

        // This open class has ended. With roomId null, enterRoom only waits for the join screen to
        // close, and the app stays on MainActivity with the room module's error toast.
        enterRoom(phone, "tap \"Open class: closing the month\"", null);
        assertEquals("a room that has ended: the module's error", MainActivity.class, phone.top().getClass());
        assertEquals("进入直播间失败-2201", ShadowToast.getTextOfLatestToast());
        // A class that has not yet begun still opens the Zego room, which says the teacher has not
        // started.
        enterRoom(phone, "tap \"Open class: VAT in 30 minutes\"", "20007");
        assertEquals(ZegoLargeActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("no_startclass_tv AppCompatTextView \"老师还未开始上课\""));
    }

    @Test
    public void openClassCalendarBooksALive() {
        LocalDateTime today = LocalDateTime.now().minusMinutes(5);
        LocalDateTime tomorrow = LocalDateTime.now().plusDays(1);
        Phone phone = signedIn();
        phone.step("tap me_my_course");
        // Today's cell in the week strip reads the weekday label, a line break and the day of the
        // month. For a Wednesday the 15th, the label is WEEK[3 - 1], followed by 15.
        phone.step("tap \"" + WEEK[today.getDayOfWeek().getValue() - 1] + "\\n" + today.getDayOfMonth() + "\"");
        assertEquals(HistoryLiveActivity.class, phone.top().getClass());
        // Today's calendar lists the balance-sheet open class but not tomorrow's VAT class.
        // Watching without a booking is refused.
        String screen = phone.step("tap \"" + today.getDayOfMonth() + "\"");
        assertTrue(screen, screen.contains("\"Open class: reading a balance sheet\"")
                && !screen.contains("\"Open class: VAT in 30 minutes\""));
        screen = phone.step("tap \"Open class: reading a balance sheet\"");
        assertTrue(screen, screen.contains("-- toast \"对不起，您没有预约无法观看\""));

        // When tomorrow falls in the next month, for example the 31st followed by the 1st, the
        // calendar is paged forward first.
        if (tomorrow.getMonthValue() != today.getMonthValue()) {
            phone.step("tap \">\"");
        }
        screen = phone.step("tap \"" + tomorrow.getDayOfMonth() + "\"");
        assertTrue(screen, screen.contains("history_reservation_tv AppCompatTextView \"预约\"")
                && screen.contains("history_see_live_amount AppCompatTextView \"1\""));
        // Booking tomorrow's VAT class raises its viewer count from 1 to 2 and flips the button.
        // It also adds an openBookings row for user 1 and open class 2.
        screen = phone.step("tap \"Open class: VAT in 30 minutes\"");
        assertTrue(screen, screen.contains("-- toast \"预约成功\"")
                && screen.contains("history_reservation_tv AppCompatTextView \"已预约\"")
                && screen.contains("history_see_live_amount AppCompatTextView \"2\""));
        assertTrue(has("openBookings", "userId", 1, "openId", 2));
        // Tapping a class already booked only says it is waiting to start.
        screen = phone.step("tap \"Open class: VAT in 30 minutes\"");
        assertTrue(screen, screen.contains("-- toast \"已报名，等待直播开始\""));
    }

    @Test
    public void courseTabListsTheClassesAndOpensTheirLive() {
        // A Phone that is not signed in shows the login prompt on the course tab and raises no
        // toast.
        String screen = Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .step("tap main_four_lin");
        assertTrue(screen, screen.contains("myClassNotLogin AppCompatTextView \"登录后查看我的班级\"")
                && !screen.contains("-- toast"));
        // The signed-in part runs on a new Phone against the same server.
        Phone phone = signedIn();
        screen = phone.step("tap main_four_lin");
        assertTrue(screen, screen.contains("itemClassNameTv AppCompatTextView \"Accounting basics\"")
                && screen.contains("itemClassNameTv AppCompatTextView \"VAT in practice\""));
        phone.step("tap search_class");
        assertEquals(SearchCourseActivity.class, phone.top().getClass());
        phone.step("back");
        screen = phone.step("tap \"VAT in practice\"");
        assertEquals(LiveDetailNewAct.class, phone.top().getClass());
        assertTrue(screen, screen.contains("title AppCompatTextView \"VAT in practice\"")
                && screen.contains("tv_joinBtn AppCompatTextView \"未开始\""));
        // Joining a lesson that has not begun stays on the detail screen and leaves user 1 out of
        // room 20008.
        phone.step("tap tv_joinBtn");
        assertEquals("a lesson not begun opens no room", LiveDetailNewAct.class, phone.top().getClass());
        assertFalse(server.room().members("20008").contains("1"));
        // The class's exam tab offers the unit test, which opens in the exam screen.
        screen = phone.step("tap \"考试\"");
        assertTrue(screen, screen.contains("classExamNameTv AppCompatTextView \"VAT in practice unit test\"")
                && screen.contains("classExamStatusBtn AppCompatTextView \"开始答题\""));
        screen = phone.step("tap \"开始答题\"");
        assertEquals(ExamBeginAcitivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("exam_titleName AppCompatTextView \"VAT in practice unit test\""));
    }
}
