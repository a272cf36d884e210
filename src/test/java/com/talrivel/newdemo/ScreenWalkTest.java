/*
 * Walks an app's entry screens by simulated touch on a small phone screen and fails when a touch
 * misses its control or a shown control is empty, cut, covered or unreadable. A single local demo
 * server, started once before the class and stopped after it, backs every Phone the test launches.
 * The test method drives Phone by steps and by touch, which finds the target, checks that nothing
 * covers its centre, sends a down and up there, waits, and checks the screen that is now on top.
 * After each touch, check walks every window's view tree, using hit, within, scrolls, draws,
 * holdsDrawing and background to collect faults.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import backend.DemoServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens on a phone of 360 by 740 dp, drawn natively (robolectric.properties): a walk by touch from the start
 * through the ways in (the privacy dialog, the guide, the tabs, sign-in and the screens they open), which fails where
 * a touch does not reach the control it is meant for, or where a control or text that the code uses is 0 px, off the
 * screen, covered or without its word or image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class, qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * Shared by every test in the class; only serve assigns it, so stop depends on serve having
     * run.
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

    @Test
    public void everyControlOnTheWayInIsShownWholeAndTakesATouch() {
        // Each touch names the screen expected on top afterwards, so the order of steps is the
        // order of screens; a step that lands elsewhere fails the assertion at once.
        Phone phone = Phone.launch(server);
        touch(phone, "\"同意\"", "SplashActivity");
        phone.step("wait 1.5");
        phone.step("swipe splash_viewPager");
        phone.step("swipe splash_viewPager");
        touch(phone, "splash_btn_go", "MainActivity");
        for (String tab : new String[]{"main_one_lin", "main_two_lin", "main_three_lin", "main_four_lin", "main_five_lin"}) {
            touch(phone, tab, "MainActivity");
        }
        touch(phone, "me_nickName", "LoginActivity");
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        touch(phone, "login_tv", "MainActivity");
        // Each row is a tab, a control on that tab and the screen it must open; the tab is touched
        // first so every row starts from MainActivity, and back returns there.
        String[][] ways = {
                {"main_one_lin", "btn_search", "SearchCourseActivity"},
                {"main_four_lin", "search_class", "SearchCourseActivity"},
                {"main_five_lin", "me_my_work", "SysSettingActivity"},
                {"main_five_lin", "me_my_account", "MyAccountActivity"},
                {"main_two_lin", "ll_discover_course", "CourseListActivity"},
                {"main_three_lin", "test_sites", "ExamPracticeActivity"},
        };
        for (String[] way : ways) {
            touch(phone, way[0], "MainActivity");
            touch(phone, way[1], way[2]);
            phone.step("back");
        }
    }

    /**
     * A finger on the middle of the view: nothing must lie over it there, the touch must lead to the screen named,
     * and each control and text that the code uses there must be whole on the screen.
     */
    private static void touch(Phone phone, String target, String screen) {
        // A target in double quotes is looked up by its text with the quotes cut off, so the
        // quoted form matches the bare text; any other target is a resource id name.
        View view = target.startsWith("\"") ? phone.byText(target.substring(1, target.length() - 1)) : phone.byId(target);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The covering check passes when the topmost view at the centre is the target, one of its
        // descendants or one of its ancestors, since a click on any of these reaches the same
        // control.
        View hit = hit(root, x, y);
        assertTrue(target + " is covered by " + hit + ":\n" + phone.screen(),
                hit == view || within(hit, view) || within(view, hit));
        long time = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap that the view tree turns into a
        // click.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Settling first lets the new screen come up before its class name is read and its views
        // are checked.
        phone.settle();
        assertEquals(target, screen, phone.top().getClass().getSimpleName());
        List<String> faults = new ArrayList<>();
        for (View window : phone.windows()) {
            check(window, window, faults);
        }
        assertTrue("after " + target + ": " + faults + "\n" + phone.screen(), faults.isEmpty());
    }

    /**
     * Each shown control (it takes clicks or input) and each text with an id that the code looks up; a picture that
     * the code loads may be still empty.
     */
    private static void check(View window, View view, List<String> faults) {
        if (!view.isShown()) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        boolean control = view.hasOnClickListeners() || view instanceof EditText || view instanceof CompoundButton;
        // Only ids whose top byte is 0x7f are checked, so a view with no id (-1, whose top byte is
        // 0xff) is skipped while its children are still walked.
        if ((view.getId() >>> 24) == 0x7f && (control || text)) {
            String name = view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect shown = new Rect();
            // Whole means the visible part has the view's full width and height; a view partly off
            // the window gives a smaller rectangle or false.
            boolean whole = view.getLocalVisibleRect(shown) && shown.width() == view.getWidth()
                    && shown.height() == view.getHeight();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolls(view) && !whole) {
                faults.add(name + " is off the screen or cut");
            } else if (whole) {
                View hit = hit(window, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
                if (hit != null && hit != view && !within(hit, view) && !within(view, hit)) {
                    faults.add(name + " is covered");
                }
            }
            if (view.hasOnClickListeners() && !text && !(view instanceof ImageView) && !draws(view) && !holdsDrawing(view)) {
                faults.add(name + " has no word or image");
            }
            // Both colours are made opaque before comparing; background returns 0 when it cannot
            // tell, and an opaque colour is never 0, so an unknown background never counts as a
            // match.
            if (text && background(view) == (((TextView) view).getCurrentTextColor() | 0xff000000)) {
                faults.add(name + " is in the colour of its background");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(window, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** In a list, a scroll view or a pager: the user brings it on screen. */
    private static boolean scrolls(View view) {
        // Walks every ancestor, not only the direct parent, so a control nested deep in a list row
        // still counts as scrollable.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView
                    || parent instanceof android.support.v4.view.ViewPager
                    || parent instanceof android.support.v7.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a strict ancestor; a view is not within itself, which is why callers also
     * compare with ==.
     */
    private static boolean within(View inner, View outer) {
        for (Object parent = inner.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == outer) {
                return true;
            }
        }
        return false;
    }

    private static boolean draws(View view) {
        // Text counts here even when it is only spaces, unlike the trimmed test in check.
        return view.getBackground() != null || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    private static boolean holdsDrawing(View view) {
        // Searches the whole subtree in depth, and only counts children that are shown and larger
        // than 0 px.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.isShown() && child.getWidth() > 0 && child.getHeight() > 0
                    && (draws(child) || child instanceof ImageView || holdsDrawing(child))) {
                return true;
            }
        }
        return false;
    }

    /** The colour behind the view, where a plain colour is behind it (0 where it is not known). */
    private static int background(View view) {
        // Starts at the view itself, so its own background counts first; the nearest background
        // decides, and an image or other non-colour one gives 0.
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (((View) parent).getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) ((View) parent).getBackground()).getColor() | 0xff000000;
            } else if (((View) parent).getBackground() != null) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * The view on top at that point of the window: the last drawn that draws something or takes clicks (a refresh
     * circle that is scaled to nothing or clear is not there).
     */
    private static View hit(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view that is hidden, fully clear or scaled to nothing across, or whose box does not
        // hold the point, hides its whole subtree; the right and bottom edges are outside the box.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || view.getScaleX() == 0 || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
                || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Children are tried from the last to the first, since later children are drawn over
        // earlier ones; a leaf starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        // A container that neither draws nor takes clicks lets the point through, so the search
        // goes on to the siblings drawn below it.
        return draws(view) || view.hasOnClickListeners() ? view : null;
    }
}
