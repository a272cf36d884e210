/*
 * Robolectric tests of joining a live room through JoinEducationActivity. One server runs for the
 * whole class, and before each test its address goes to RoomManager, the permissions are granted
 * and room errors start being recorded in a list. The join helper builds the join screen and
 * returns the intent of the room screen it started, or null if it started none. open then builds
 * that room screen with a bound WebSocketService and waits until the server lists user "1" in the
 * room. The tests check which screen opened, that the teacher's chat text appears, or which error
 * code was reported.
 */
package com.ixdetia.educationroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.DemoServer;

import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.live.LargeClassActivity;
import com.ixdetia.educationroom.room.socket.WebSocketService;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.zegoLive.ZegoStandardActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J12: joining a live classroom, entered as the app enters it, against the room's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JoinEducationActivityTest {

    /**
     * Shared by all tests; started once before the class and stopped once after it.
     */
    private static DemoServer server;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; only
     * onRoomError fills it.
     */
    private final List<Integer> roomErrors = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = DemoServer.start();
        // Publishes the server's address under newdemo.server for any code that reads it from the
        // system properties.
        System.setProperty("newdemo.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void asTheAppDoes() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LogAarUtil.initLogUtil(app);
        // RoomManager is a single shared instance, so its base URL and error interface are set
        // again before each test, replacing the interface that held the previous test's list.
        RoomManager.getInstance().setBaseUrl(server.url());
        RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
            @Override
            public PopupWindow showShareWindow(Activity activity, String className, String teacherName,
                                               String invitInfo, String imageUrl, String shareUrl, String qrCodeUrl) {
                // Returns null, so no share window is shown.
                return null;
            }

            @Override
            public void onRoomError(int error) {
                roomErrors.add(error);
            }

            @Override
            public void onRoomExit(String reason) {
            }

            @Override
            public void onRoomSuccess(String roomInfo) {
            }
        });
    }

    /** The host's part: the service that a room binds; it starts (connects) once the room has bound it. */
    private static ServiceController<WebSocketService> serveTheRoomsSocket() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the static Constant.wsService before a new service is built, so no value from an
        // earlier room is left behind.
        Constant.wsService = null;
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class);
        // Maps the service's binder to its component, so a bindService call for WebSocketService
        // from the room screen receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WebSocketService.class), service.get().onBind(new Intent()));
        return service;
    }

    /** Opens the room screen that joining started, as the system would, and waits until it is in the room. */
    private <A extends Activity> A open(Class<A> screen, Intent intent, String roomId) throws InterruptedException {
        ServiceController<WebSocketService> socket = serveTheRoomsSocket();
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The service's create runs only after setup, so it happens after the room screen has
        // bound the service.
        socket.create();
        // Waits for the same "1" that join passes first to createIntent.
        await(() -> server.room().members(roomId).contains("1"));
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 6000 passes of at least 10 ms each, about a minute; on timeout it returns
        // silently, so callers assert afterwards. Each pass runs the main looper's queued work,
        // and the sleep leaves time for the other threads.
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Joins as the app does and returns the room screen that the join screen opened. */
    private Intent join(String roomId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = JoinEducationActivity.createIntent(app, "1", "lin-room-key", "1700000000", 7200, roomId, 0);
        Activity joining = Robolectric.buildActivity(JoinEducationActivity.class, intent).setup().get();
        // A one-element array, because a lambda can only assign into an effectively final holder.
        Intent[] opened = new Intent[1];
        // Stops once a screen was started, the join screen finishes, or an error arrives;
        // getNextStartedActivity removes the intent it returns, so the assignment keeps the one it
        // took.
        await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null || joining.isFinishing() || !roomErrors.isEmpty());
        return opened[0];
    }

    /**
     * Searches the view tree depth first for a TextView whose text contains the given text, so a
     * partial match also counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tttLargeClassOpensAndShowsTheTeachersChat() throws Exception {
        Intent room = join("20001");
        // The message lists the recorded errors, so a failed join shows why.
        assertNotNull("no room opened; room errors " + roomErrors, room);
        assertEquals(LargeClassActivity.class.getName(), room.getComponent().getClassName());
        // Robolectric does not launch started screens by itself, so the captured intent is built
        // here.
        LargeClassActivity activity = open(LargeClassActivity.class, room, "20001");
        assertTrue(server.room().members("20001").contains("1"));

        // The server posts a chat line from user "9001"; the test then waits until it appears
        // anywhere in the window.
        server.room().say("20001", "9001", "hello class");
        View content = activity.getWindow().getDecorView();
        await(() -> shows(content, "hello class"));
        // Asserted again because await gives up silently.
        assertTrue(shows(content, "hello class"));
    }

    @Test
    public void zegoStandardRoomOpens() throws Exception {
        Intent room = join("20004");
        assertNotNull("no room opened; room errors " + roomErrors, room);
        assertEquals(ZegoStandardActivity.class.getName(), room.getComponent().getClassName());
        open(ZegoStandardActivity.class, room, "20004");
        assertTrue(server.room().members("20004").contains("1"));
    }

    @Test
    public void unknownRoomReachesTheModulesErrorPath() throws Exception {
        // Room 99999 must start no screen and report the failure to get user info.
        assertEquals(null, join("99999"));
        assertTrue(String.valueOf(roomErrors), roomErrors.contains(RoomManager.ERROR_CODE_GET_USER_INFO_FAILED));
    }

    @Test
    public void endedClassOpensNoRoom() throws Exception {
        // Room 20005 must start no screen and report that the course has ended.
        assertEquals(null, join("20005"));
        assertTrue(String.valueOf(roomErrors), roomErrors.contains(RoomManager.ERROR_CODE_COURSE_END));
    }
}
