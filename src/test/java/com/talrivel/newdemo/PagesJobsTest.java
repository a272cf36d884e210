/*
 * Checks the H5 pages the app shows by driving it with Phone steps against one DemoServer, which
 * the class starts before its tests and stops after them. Each test goes to a screen, finds its
 * WebView, fetches the view's URL itself with the view's cookies and asserts on the HTML. tap
 * turns a page line's javascript:android link into a reflective call on the object the app
 * registered under "android". It then settles the phone and returns its screen, so the app's
 * reaction can be asserted. After signing in, the page is fetched again, because the links it
 * serves change with the sign-in.
 */
package com.talrivel.newdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import backend.DemoServer;

import com.ixdetia.educationroom.JoinEducationActivity;
import com.talrivel.newdemo.activity.H5Activity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.RechargeActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.util.Constant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J41: the H5 pages the app opens, loaded from the server as the web view would load them; the page's calls into
 * the app (JsCallBack, which Robolectric's WebView can't run) are made here as a tap on the page's link makes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class PagesJobsTest {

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
    public void theLiveScheduleEntersARoomOrShowsACourse() throws Exception {
        Phone phone = NewsAndNoticesJobsTest.mainTabs(server);
        phone.step("tap main_one_lin");
        phone.step("swipe observableScrollView");
        phone.step("tap live_free_more");
        assertEquals(server.url() + "h5/liveSchedule", web(phone).getUrl());
        String page = page(phone);
        // Signed out, the open class's link calls reLogin, so the tap below leads to the login
        // screen.
        assertTrue(page, page.contains("reading a balance sheet <a href=\"javascript:android.reLogin()\">"));
        tap(phone, page, "Open class: reading a balance sheet");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        // Opening the schedule again after the sign-in gives a page whose links are the signed-in
        // ones, so it is fetched anew below.
        phone.step("tap main_one_lin");
        phone.step("tap live_free_more");
        page = page(phone);

        tap(phone, page, "Junior accounting small class · Drill 1 Assets");
        assertEquals("a course not bought: its page", ClassroomLiveDetailActivity.class, phone.top().getClass());
        assertEquals(308, phone.top().getIntent().getIntExtra(Constant.COURSEID, 0));
        phone.step("back");
        assertEquals(H5Activity.class, phone.top().getClass());
        // The page string is reused: back returned to the same H5Activity, and tap looks up the
        // web view of whatever activity is on top.
        tap(phone, page, "Open class: reading a balance sheet");
        assertEquals("the room of the open class, for lin", JoinEducationActivity.class, phone.top().getClass());
        Intent join = phone.top().getIntent();
        // The three string extras are joined with spaces so that one assertion reports all of them
        // when any differs.
        assertEquals("20006 1 lin-room-key", join.getStringExtra("KEY_CLASS_ID") + " "
                + join.getStringExtra("KEY_USER_ID") + " " + join.getStringExtra("KEY_SAFE_KEY"));
    }

    @Test
    public void theAccountPageOpensTheRechargePopup() throws Exception {
        Phone phone = NewsAndNoticesJobsTest.mainTabs(server);
        phone.step("tap me_my_credit");
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        phone.step("tap main_one_lin");
        phone.step("tap main_five_lin");
        phone.step("tap me_my_credit");
        assertEquals(server.url() + "h5/account", web(phone).getUrl());
        String page = page(phone);
        assertTrue(page, page.contains("余额：¥200.0") && page.contains("积分：120"));
        // tap returns the screen after the bridge call; the recharge choices appear under "--
        // popup", and "100元" is tapped from there.
        String screen = tap(phone, page, "充值");
        assertTrue(screen, screen.contains("-- popup") && screen.contains("pop_item_text AppCompatTextView \"100元\""));
        phone.step("tap \"100元\"");
        assertEquals(RechargeActivity.class, phone.top().getClass());
        assertEquals(100.0, phone.top().getIntent().getDoubleExtra(Constant.RECHARGE_PRICE, 0), 0);
    }

    @Test
    public void theBrowserShowsTheAdvertsAndACoursesConsultationPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .putExtra("url", server.url() + "h5/spring-offer");
        Phone phone = Phone.start(server, intent);
        String page = page(phone);
        assertTrue(page, page.contains("<h1>Spring offer</h1>") && page.contains("Financial statements ¥128.0"));

        phone = CourseJobsTest.course(server, 303, "VIDEO");
        phone.step("tap open_advisory");
        phone.step("type login_account_edt 13800000001");
        phone.step("type login_pwd_edt lin-pass-1");
        phone.step("tap login_tv");
        // The first open_advisory tap led to the login fields; after signing in, the same tap
        // opens the browser.
        phone.step("tap open_advisory");
        assertEquals(WebBrowserActivity.class, phone.top().getClass());
        page = page(phone);
        assertTrue(page, page.contains("<h1>在线咨询</h1>") && page.contains("<p>Bookkeeping in practice</p>"));
    }

    /**
     * Breadth-first search of the top activity's view tree from its decor view: the list is the
     * queue, growing as each ViewGroup's children are appended, and the first WebView reached is
     * returned.
     */
    private static WebView web(Phone phone) {
        List<View> views = new ArrayList<>();
        views.add(phone.top().getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof WebView) {
                return (WebView) views.get(i);
            }
            if (views.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(j));
                }
            }
        }
        throw new AssertionError("no web view on " + phone.screen());
    }

    /** The page of the web view, loaded from the server with the view's cookies. */
    private static String page(Phone phone) throws Exception {
        String url = web(phone).getUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // CookieManager holds the cookies the web view would send for this address; when it has
        // none, the request goes without a Cookie header.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the link of the page's line that shows the text: makes its call of the app's bridge, as the page does. */
    private static String tap(Phone phone, String page, String text) throws Exception {
        // With (?m), ^ anchors at each line start and the lookahead requires the quoted text
        // anywhere on that line. Greedy .* then backtracks to the last
        // javascript:android.name(...) call on it: group 1 is the method name, group 2 the text
        // inside the parentheses. For javascript:android.reLogin(), group 1 is reLogin and group 2
        // is empty. &amp; is unescaped first.
        Matcher line = Pattern.compile("(?m)^(?=.*" + Pattern.quote(text)
                + ").*javascript:android\\.(\\w+)\\(([^)]*)\\)").matcher(page.replace("&amp;", "&"));
        assertTrue(page, line.find());
        List<String> args = new ArrayList<>();
        // Collects each single-quoted argument, where a backslash escapes the next character; the
        // replaceAll drops those backslashes, so 'it\'s' becomes it's.
        Matcher arg = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'").matcher(line.group(2));
        while (arg.find()) {
            args.add(arg.group(1).replaceAll("\\\\(.)", "$1"));
        }
        // The object the app added to the web view as a JavaScript interface under the name
        // "android", as Robolectric's shadow keeps it.
        Object bridge = shadowOf(web(phone)).getJavascriptInterface("android");
        for (Method method : bridge.getClass().getMethods()) {
            // Every public method with the link's name and argument count is invoked, with the
            // string arguments as parsed.
            if (method.getName().equals(line.group(1)) && method.getParameterCount() == args.size()) {
                method.invoke(bridge, args.toArray());
            }
        }
        phone.settle();
        return phone.screen();
    }
}
