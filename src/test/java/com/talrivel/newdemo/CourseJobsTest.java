/*
 * Robolectric tests that walk the home feed, the course list with its filters, sorting and paging,
 * search, and course detail: playing lessons, joining, commenting, coupons, buying and sharing.
 * They run against one DemoServer started for the whole class. Tests start MainActivity or a
 * course detail, log in when a screen sends them to LoginActivity, and check which activity is on
 * top and which extras it was given. Several read server data to confirm what was saved. The
 * helpers read a RecyclerView adapter's data and a private field by reflection, so a test can
 * assert on state that the screen text does not show.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.DemoServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.talrivel.newdemo.activity.AudioPlayActivity;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.CourseListActivity;
import com.talrivel.newdemo.activity.DocDetailActivity;
import com.talrivel.newdemo.activity.FeedBackActivity;
import com.talrivel.newdemo.activity.InformationDetailsActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.activity.PDFViewActivity;
import com.talrivel.newdemo.activity.SearchCourseActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.util.Constant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J07 home feed, J08 course list and search, J09 course detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class CourseJobsTest {

    private static DemoServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static Phone main() {
        return Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Starts a course's detail as the app's lists do. */
    static Phone course(DemoServer server, int id, String type) {
        // Package-visible and given the server, so other test classes can open a course detail the
        // same way.
        return Phone.start(server, new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra(Constant.COURSEID, id).putExtra(Constant.COURSE_TYPE_KEY, type));
    }

    /** Logs in on the login screen as a user does. */
    private static void login(Phone phone, String account, String password) {
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.step("type login_account_edt " + account);
        phone.step("type login_pwd_edt " + password);
        phone.step("tap login_tv");
    }

    private static void assertOpened(Phone phone, Class<? extends Activity> screen, int courseId) {
        assertEquals(screen, phone.top().getClass());
        // Screens carry the course id under different keys, so Constant.COURSEID is read first
        // with "courseId" as the fallback, and 0 if neither is present.
        assertEquals(courseId, phone.top().getIntent().getIntExtra(Constant.COURSEID,
                phone.top().getIntent().getIntExtra("courseId", 0)));
    }

    private static List<String> courses(Phone phone, String list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's whole data list in adapter order, including rows not yet on screen;
        // every item must be a CourseListEntity list bean.
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.byId(list)).getAdapter()).getData()) {
            names.add(((CourseListEntity.EntityBean.ListBean) item).getCourseName());
        }
        return names;
    }

    private static String field(Object object, String name) throws Exception {
        // The loop has no condition and ends only by returning the value or throwing once the
        // hierarchy has no superclass left, so inherited private fields are found too.
        for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return String.valueOf(field.get(object));
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    @Test
    public void homeFeedShowsTheServersListsAndOpensEachItemByItsType() {
        Phone phone = main();
        phone.step("tap me_nickName");
        login(phone, "13800000001", "lin-pass-1");
        String screen = phone.step("tap main_one_lin");
        assertTrue(screen, screen.contains("course_title AppCompatTextView \"Accounting\""));
        // The count of received notices that the server holds for lin.
        assertTrue(screen, screen.contains("count_receive_affiche AppCompatTextView \"2\""));
        phone.step("tap \"What changes in the tax law exam\"");
        assertEquals(InformationDetailsActivity.class, phone.top().getClass());
        assertEquals(3, phone.top().getIntent().getIntExtra("articleId", 0));
        screen = phone.step("back");
        // After returning from the article, the home shows the last studied course and lesson.
        assertTrue(screen, screen.contains("last_history_title AppCompatTextView \"Accounting exam package\"\n"
                + "            last_history_name AppCompatTextView \"1.2 Vouchers\""));
        phone.step("tap last_history_toStudy");
        assertOpened(phone, LiveDetailNewAct.class, 305);
        // The saved playback position is passed on, so playback resumes where the history left it.
        assertEquals(754000, phone.top().getIntent().getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0));
        phone.step("back");
        phone.step("tap banner");
        assertOpened(phone, CourseDetailActivity.class, 303);
        phone.step("back");
        phone.step("tap \"Accounting basics\"");
        assertOpened(phone, LiveDetailNewAct.class, 301);
        phone.step("back");
        phone.step("tap \"Accounting\"");
        assertEquals(CourseListActivity.class, phone.top().getClass());
        // The category list shows only that category's courses in the server's order.
        assertEquals(Arrays.asList("Accounting basics", "Bookkeeping in practice", "Financial statements",
                "Accounting exam package", "Junior accounting small class"), courses(phone, "courseList_recyclerView"));
        phone.step("back");
        // The class-live section is reached by swiping the home scroll view.
        screen = phone.step("swipe observableScrollView");
        assertTrue(screen, screen.contains("home_class_live_title AppCompatTextView \"Tax law\""));
        phone.step("tap \"Tax law\"");
        assertOpened(phone, ClassroomLiveDetailActivity.class, 302);
        phone.step("back");
        screen = phone.step("scroll rec_course_free");
        // The free class shows its live status label beside its name.
        assertTrue(screen, screen.contains("content AppCompatTextView \"Open class: reading a balance sheet\"\n"
                + "                    history_reservation_tv AppCompatTextView \"正在直播\""));
        phone.step("tap \"Open class: reading a balance sheet\"");
        // Joining a live free class fills the classroom's global parameters with the room id, the
        // user id and the key from the server.
        assertEquals("20006 1 lin-room-key", GlobalParams.getInstance().getRoomId() + " "
                + GlobalParams.getInstance().getUID() + " " + GlobalParams.getInstance().getSafeKey());
    }

    @Test
    public void courseListFiltersSortsAndPages() {
        // A page size of 3 forces paging. The finally puts back 10, so later tests on the shared
        // server see full lists.
        server.data().addProperty("pageSize", 3);
        try {
            Phone phone = main();
            phone.step("tap main_two_lin");
            phone.step("tap ll_discover_course");
            assertEquals(Arrays.asList("Accounting basics", "Tax law", "Bookkeeping in practice"),
                    courses(phone, "courseList_recyclerView"));
            // Each swipe past the end loads the next page, so two swipes add the second and third
            // pages after the first three.
            phone.step("swipe courseList_recyclerView");
            phone.step("swipe courseList_recyclerView");
            assertEquals(Arrays.asList("Accounting basics", "Tax law", "Bookkeeping in practice",
                    "Financial statements", "Accounting exam package", "Tax notes"),
                    courses(phone, "courseList_recyclerView").subList(0, 6));
            phone.step("tap classification_layout");
            phone.step("tap \"Accounting\"");
            phone.step("tap \"Junior accounting\"");
            // The category and then the subject narrow the list to that subject's courses.
            assertEquals(Arrays.asList("Accounting basics", "Bookkeeping in practice", "Junior accounting small class"),
                    courses(phone, "courseList_recyclerView"));
            phone.step("tap sort_layout");
            String screen = phone.step("tap sort_price_low_to_high");
            assertTrue(screen, screen.contains("sort_text AppCompatTextView \"价格由低到高\""));
            // After sorting by price from low to high, the same three courses appear in a new
            // order.
            assertEquals(Arrays.asList("Bookkeeping in practice", "Junior accounting small class", "Accounting basics"),
                    courses(phone, "courseList_recyclerView"));
            phone.step("tap filter_layout");
            phone.step("tap \"直播\"");
            phone.step("tap filter_ok");
            // Choosing the live type leaves only the live course.
            assertEquals(Arrays.asList("Accounting basics"), courses(phone, "courseList_recyclerView"));
            phone.step("tap filter_layout");
            phone.step("tap \"录播\"");
            phone.step("tap filter_ok");
            phone.step("tap \"Bookkeeping in practice\"");
            assertOpened(phone, CourseDetailActivity.class, 303);
        } finally {
            server.data().addProperty("pageSize", 10);
        }
    }

    @Test
    public void searchFindsCoursesByAKeyword() {
        Phone phone = main();
        phone.step("tap main_one_lin");
        phone.step("tap btn_search");
        phone.step("tap search_cancel");
        // With nothing typed, the cancel button closes the search screen.
        assertEquals("取消 with nothing typed closes the search", MainActivity.class, phone.top().getClass());
        phone.step("tap btn_search");
        assertEquals(SearchCourseActivity.class, phone.top().getClass());
        String screen = phone.step("enter search_edit");
        assertTrue(screen, screen.contains("-- toast \"请输入班级名称\""));
        phone.step("type search_edit tax");
        // With text entered, the same button runs the search instead of closing.
        phone.step("tap search_cancel");
        assertEquals(Arrays.asList("Tax law", "Tax notes"), courses(phone, "search_recyclerView"));
        phone.step("tap \"Tax notes\"");
        assertOpened(phone, CourseDetailActivity.class, 306);
    }

    @Test
    public void lessonsPlayByTheirKindAfterLoggingIn() throws Exception {
        Phone phone = course(server, 303, "VIDEO");
        String screen = phone.step("tap \"目录\"");
        assertTrue(screen, screen.contains("dir_catalog_type AppCompatTextView \"文章\"\n"
                + "                dir_catalog_pdf AppCompatTextView \"PDF\""));
        phone.step("tap \"1.1 Accounts and entries\"");
        // Tapping a lesson while logged out leads to login; login asserts that screen and then
        // comes back.
        login(phone, "13800000001", "lin-pass-1");
        screen = phone.step("tap \"1.1 Accounts and entries\"");
        assertTrue(screen, screen.contains("TextView \"1.1 Accounts and entries\""));
        // The player's private URL field is read by reflection to check which media file was
        // loaded.
        assertEquals(server.url() + "media/303-1.mp4", field(phone.byId("detail_player"), "mUrl"));

        screen = phone.step("tap \"2.1 Handout\"");
        assertEquals(DocDetailActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("doc_content AppCompatTextView \"Every entry has a debit and a credit"));
        phone.step("back");
        screen = phone.step("tap dir_catalog_pdf");
        assertEquals(PDFViewActivity.class, phone.top().getClass());
        assertTrue(screen, screen.contains("change_user_title_tv AppCompatTextView \"2.1 Handout\""));
        // The PDF screen downloads into the activity's external cache, and exactly one .pdf file
        // must be there.
        File[] files = phone.top().getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, files.length);
        // ISO-8859-1 maps each byte to one character, so the binary PDF can be searched for the
        // text drawing operator with the lesson's title.
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").contains("(2.1 Handout) Tj"));
        Phone missing = Phone.start(server, new Intent(phone.top(), PDFViewActivity.class)
                .putExtra("PDF_URL", server.url() + "media/none.pdf").putExtra("PDF_NAME", "2.1 Handout"));
        // A URL the server lacks; after the wait the screen must have shown a load-failure toast.
        missing.step("wait 1");
        assertTrue(ShadowToast.showedToast("加载失败"));
        missing.step("back");
        phone.step("back");
        phone.step("tap \"2.2 Audio summary\"");
        assertEquals(AudioPlayActivity.class, phone.top().getClass());
        // Audio lessons also start a playback service, and its intent carries the media URL.
        Intent audio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(server.url() + "media/303-summary.mp3", audio.getStringExtra(Constant.COURSE_URL_KEY));
    }

    @Test
    public void aFreeCourseIsJoinedThenItsCommentShowsInTheList() {
        Phone phone = course(server, 303, "VIDEO");
        phone.step("tap go_play");
        login(phone, "13800000002", "zhao-pass-2");
        String screen = phone.step("tap go_play");
        // After joining, the button switches to "study now".
        assertTrue(screen, screen.contains("go_play AppCompatTextView \"立即学习\""));
        // The server recorded the course for user 2.
        assertTrue(server.data().getAsJsonArray("userCourses").toString().contains("\"userId\":2,\"courseId\":303"));
        phone.step("tap \"目录\"");
        phone.step("tap \"1.2 Vouchers\"");
        phone.step("tap \"评价\"");
        phone.step("tap course_detail_directory_feedback_rbt");
        assertEquals(FeedBackActivity.class, phone.top().getClass());
        screen = phone.step("tap replay_put_btn");
        // An empty comment is refused with a toast.
        assertTrue(screen, screen.contains("-- toast \"请输入评价内容\""));
        phone.step("type replay_edit Clear vouchers");
        screen = phone.step("tap replay_put_btn");
        assertEquals(CourseDetailActivity.class, phone.top().getClass());
        // Back on the detail, the comment count and the new comment show in the list.
        assertTrue(screen, screen.contains("feedbackNum AppCompatTextView \"(2)\""));
        assertTrue(screen, screen.contains("feed_back_name AppCompatTextView \"zhao\"\n"));
        assertTrue(screen, screen.contains("feed_back_content AppCompatTextView \"Clear vouchers\""));
        // The third stored comment is the one just posted, tied to the lesson chosen in the
        // catalog.
        JsonObject comment = server.data().getAsJsonArray("comments").get(2).getAsJsonObject();
        assertEquals("3033 2 Clear vouchers", comment.get("catalogId").getAsString() + " "
                + comment.get("userId").getAsString() + " " + comment.get("comment").getAsString());
    }

    @Test
    public void couponsAreTakenOnceAndAPaidLessonLeadsToTheOrder() {
        Phone phone = course(server, 306, "COLUMNS");
        phone.step("tap take_coupon");
        login(phone, "13800000001", "lin-pass-1");
        String screen = phone.step("tap take_coupon");
        assertTrue(screen, screen.contains("-- dialog CourseCouponDialog"));
        assertTrue(screen, screen.contains("tv_coupon_price AppCompatTextView \"¥10.0\""));
        assertTrue(screen, screen.contains("tv_coupon_price AppCompatTextView \"¥3.0\""));
        // Only the money-off coupons are listed for this course, with no discount-rate one.
        assertTrue(screen, !screen.contains("8.5折"));
        // Targets the second take button in the dialog.
        screen = phone.step("tap tv_take_coupon#2");
        assertTrue(screen, screen.contains("-- toast \"领取成功\""));
        assertTrue(screen, screen.contains("tv_take_coupon AppCompatTextView \"领取成功\""));
        assertTrue(server.data().getAsJsonArray("userCoupons").toString().contains("\"userId\":1,\"couponId\":3"));
        screen = phone.step("tap tv_take_coupon#2");
        // Taking the same coupon again is refused, since the server already holds it for this
        // user.
        assertTrue(screen, screen.contains("-- toast \"您已经领取过该优惠券\""));
        phone.step("tap course_coupon_close");

        phone.step("tap \"目录\"");
        phone.step("tap \"Note 1 Receipts and invoices\"");
        assertEquals(AudioPlayActivity.class, phone.top().getClass());
        phone.step("back");
        screen = phone.step("tap \"Note 2 Filing a return\"");
        // A paid lesson opens a popup instead of playing, and its confirm button leads to the
        // order for this course.
        assertTrue(screen, screen.contains("-- popup"));
        phone.step("tap exit_yes");
        assertOpened(phone, SubmitOrderActivity.class, 306);
        phone.step("back");
        screen = phone.step("tap course_detail_directory_share_rbt");
        assertTrue(screen, screen.contains("-- dialog BottomDialog"));
        // No WeChat account is staged here, so the share fails and BottomDialog's error callback
        // shows its toast.
        assertTrue(phone.step("tap share_wechat").contains("-- toast \"分享失败\""));
    }
}
