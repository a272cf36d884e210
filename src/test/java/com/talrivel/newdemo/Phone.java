package com.talrivel.newdemo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import backend.DemoServer;

import com.talrivel.newdemo.constant.Address;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import rx.plugins.RxJavaHooks;

/**
 * The phone's part, under Robolectric: it launches the app's launcher activity as a phone launches an app, starts
 * the activities and services that the app asks for, delivers results and closes finished screens, and follows a
 * user's steps ({@code tap ID}, {@code tap ID#N}, {@code tap "TEXT"}, {@code type ID TEXT} (a quoted {@code "TEXT"}
 * keeps its spaces), {@code enter ID} (the keyboard's action key in a field), {@code swipe ID} (a pager to its next
 * page; a finger's drag up a list or a scroll view, or across one that scrolls sideways), {@code scroll ID} (the
 * view's scrolling parents bring it on screen), {@code seek ID N} (a finger drags a seek bar's thumb to N),
 * {@code rotate} (the phone turns: the top screen is made again from its saved state), {@code back},
 * {@code wait SECONDS} (the screen is drawn as time passes)), showing after each the screen as text. A
 * test or the start runs it with {@code @Config(shadows = Phone.Services.class)}, so that binding or starting a
 * service creates it.
 */
public class Phone {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The phone's media player takes any source and plays nothing, as a stream of this length. */
    private static final int MEDIA_MS = 600_000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final Map<Activity, Intent> launchIntents = new HashMap<>();
    private final List<Intent> outside = new ArrayList<>();
    private final DemoServer server;
    private static Application started;

    private Phone(DemoServer server) {
        this.server = server;
    }

    /** Starts the server stand-in on a free port and points the app's setting at it: before the app starts. */
    public static DemoServer serve() throws Exception {
        DemoServer server = DemoServer.start();
        System.setProperty("newdemo.server", server.url());
        Address.setServer(server.url());
        return server;
    }

    /** Launches the manifest's launcher activity, as the phone's launcher does, and lets it settle. */
    public static Phone launch(DemoServer server) {
        Application app = RuntimeEnvironment.getApplication();
        return start(server, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the screen of an intent that the app makes, as the app would start it, and lets it settle. */
    public static Phone start(DemoServer server, Intent intent) {
        Phone phone = new Phone(server);
        if (phone.app != started) {
            // a new process of the app: the screens of an earlier test no longer get its events, and the file
            // provider finds its folders in this test's storage
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
            started = phone.app;
        }
        shadowOf(phone.app).grantPermissions(PERMISSIONS);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
        Gallery.fill();
        phone.open(intent, null);
        phone.settle();
        return phone;
    }

    /** The activity on top, or null once the app is closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Follows one step, lets the app settle, and returns the screen as text (with the last toast it showed). */
    public String step(String step) {
        int toasts = ShadowToast.shownToastCount();
        String[] words = step.trim().split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                String target = step.trim().substring(4).trim();
                click(target.startsWith("\"") ? byText(target.substring(1, target.length() - 1)) : byId(target));
                break;
            case "type":
                TextView field = (TextView) byId(words[1]);
                field.requestFocus();
                shadowOf(top()).setCurrentFocus(field);
                String text = words.length > 2 ? words[2] : "";
                field.setText(text.matches("\".*\"") ? text.substring(1, text.length() - 1) : text);
                break;
            case "enter":
                TextView input = (TextView) byId(words[1]);
                input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            case "swipe":
                View swiped = byId(words[1]);
                if (swiped instanceof ViewPager) {
                    ((ViewPager) swiped).setCurrentItem(((ViewPager) swiped).getCurrentItem() + 1, false);
                } else {
                    drag(swiped);
                }
                break;
            case "scroll":
                View wanted = null;
                int id = app.getResources().getIdentifier(words[1], "id", app.getPackageName());
                for (int i = windows().size() - 1; i >= 0 && wanted == null; i--) {
                    wanted = windows().get(i).findViewById(id);
                }
                if (wanted == null) {
                    throw new AssertionError("no view " + words[1] + " in the window:\n" + screen());
                }
                wanted.requestRectangleOnScreen(new Rect(0, 0, wanted.getWidth(), wanted.getHeight()), true);
                break;
            case "seek":
                SeekBar bar = (SeekBar) byId(words[1]);
                long now = SystemClock.uptimeMillis();
                bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at(bar, bar.getProgress()), 0, 0));
                int value = Integer.parseInt(words[2]);
                bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, at(bar, value), 0, 0));
                bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at(bar, value), 0, 0));
                break;
            case "rotate":
                Activity turned = top();
                stack.get(stack.size() - 1).recreate();
                requestCodes.put(top(), requestCodes.remove(turned));
                launchIntents.put(top(), launchIntents.remove(turned));
                break;
            case "back":
                View root = windows().get(windows().size() - 1);
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                long until = SystemClock.uptimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
                while (SystemClock.uptimeMillis() < until) {
                    settle();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    draw();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
        String screen = screen();
        int line = screen.indexOf('\n') + 1;
        return ShadowToast.shownToastCount() == toasts ? screen : screen.substring(0, line)
                + "-- toast \"" + ShadowToast.getTextOfLatestToast() + "\"\n" + screen.substring(line);
    }

    /**
     * Runs the main looper until the app is quiet: no message due, no new screen or service, no work of the app's
     * background (network) scheduler running or queued, and no request to the server for a while.
     */
    public void settle() {
        int quiet = 0;
        int requests = server.requestCount();
        for (int round = 0; round < 400 && quiet < 8; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = follow() || BACKGROUND.get() > 0;
            if (server.requestCount() != requests) {
                requests = server.requestCount();
                changed = true;
            }
            quiet = changed ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The app's io schedulers (RxJava 2 for the app, RxJava 1 for the live module) run on threads that count their work. */
    private static final AtomicInteger BACKGROUND = new AtomicInteger();
    private static final ExecutorService THREADS = Executors.newCachedThreadPool(work -> {
        Thread thread = new Thread(work, "phone-io");
        thread.setDaemon(true);
        return thread;
    });
    private static final Executor COUNTED = work -> {
        BACKGROUND.incrementAndGet();
        THREADS.execute(() -> {
            try {
                work.run();
            } finally {
                BACKGROUND.decrementAndGet();
            }
        });
    };

    static {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.from(COUNTED));
        RxJavaHooks.setOnIOScheduler(scheduler -> rx.schedulers.Schedulers.from(COUNTED));
    }

    /** Where a seek bar's thumb stands for a value. */
    private static float at(SeekBar bar, int value) {
        return bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * (value - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
    }

    /** Draws the top activity's window, as the screen does while time passes: scrolls (a pager's turn) move on. */
    private void draw() {
        View decor = top() == null ? null : top().getWindow().getDecorView();
        if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Opens the activities the app started and closes those that finished; true when something changed. */
    private boolean follow() {
        boolean changed = false;
        Activity top = top();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Integer requestCode = null;
            if (top != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                if (forResult != null && forResult.intent == next && forResult.requestCode >= 0) {
                    requestCode = forResult.requestCode;
                }
            }
            open(next, requestCode);
            top = top();
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    /** The intents that the app handed to other apps (the installer, a browser, ...), which none of its screens takes. */
    public List<Intent> outside() {
        return outside;
    }

    private void open(Intent intent, Integer requestCode) {
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        if (component == null && intent.getComponent() == null) {
            outside.add(intent);
            return;
        }
        if (component == null) {
            throw new IllegalStateException("no activity in the manifest for " + intent);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : stack) {
                controller.get().finish();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(component.getClassName())) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).get().finish();
                        close(j);
                    }
                    stack.get(i).newIntent(intent).resume();
                    return;
                }
            }
        }
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            if (requestCode != null) {
                requestCodes.put(controller.get(), requestCode);
                launchIntents.put(controller.get(), intent);
            }
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            Integer requestCode = requestCodes.remove(activity);
            if (requestCode != null) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(),
                        shadow.getResultIntent());
            }
            if (!below.get().isFinishing()) {
                below.restart().resume();
            }
        }
        launchIntents.remove(activity);
    }

    /** The windows on screen, bottom to top: the top activity's, then its dialogs and popups. */
    List<View> windows() {
        List<View> views = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return views;
        }
        View decor = top.getWindow().getDecorView();
        views.add(decor);
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view != decor && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type
                    != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                views.add(view);
            }
        }
        return views;
    }

    /** The visible views of the windows, top window first. */
    private List<View> visible() {
        List<View> views = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            collect(windows.get(i), views);
        }
        return views;
    }

    /** Shown and on the screen (an empty view, with no size, counts where its place is shown). */
    private static boolean onScreen(View view) {
        return view.isShown()
                && (view.getWidth() == 0 || view.getHeight() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    private static void collect(View view, List<View> into) {
        if (!onScreen(view)) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * The view with that id name ("ID#N": the N-th one, from 1), in the top window that has one; else one that a
     * list or scroll view on the screen holds above or below it, which the user scrolls on screen first.
     */
    public View byId(String idAndIndex) {
        String[] parts = idAndIndex.split("#");
        for (boolean away : new boolean[]{false, true}) {
            int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            for (View view : away ? reachable() : visible()) {
                if (parts[0].equals(idName(view)) && --n == 0) {
                    return onScreen(view) ? view : scrolledOn(view);
                }
            }
        }
        throw new AssertionError("no view " + idAndIndex + " on the screen:\n" + screen());
    }

    /**
     * The view that shows that text (as the screen prints it, a line break as \n), in the top window that has one;
     * else one that a list or scroll view on the screen holds above or below it, which the user scrolls on screen.
     */
    public View byText(String text) {
        for (boolean away : new boolean[]{false, true}) {
            for (View view : away ? reachable() : visible()) {
                String shown = view instanceof TextView ? ((TextView) view).getText().toString().trim() : null;
                if (shown != null && (shown.equals(text) || shown.replace("\n", "\\n").equals(text))) {
                    return onScreen(view) ? view : scrolledOn(view);
                }
            }
        }
        throw new AssertionError("no view shows \"" + text + "\" on the screen:\n" + screen());
    }

    /** A view found off the screen is scrolled on it, as a finger does, before it is used. */
    private View scrolledOn(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        return view;
    }

    /** The visible views and those that a list or scroll view on the screen holds off it, top window first. */
    private List<View> reachable() {
        List<View> views = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            reach(windows.get(i), false, views);
        }
        return views;
    }

    private static void reach(View view, boolean inScroller, List<View> into) {
        if (!view.isShown() || !inScroller && !onScreen(view)) {
            return;
        }
        into.add(view);
        boolean scroller = inScroller || view instanceof ScrollView || view instanceof AbsListView
                || view instanceof RecyclerView;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            reach(((ViewGroup) view).getChildAt(i), scroller, into);
        }
    }

    /**
     * A finger drags across the view, towards its start, over four fifths of its height (of its width when it only
     * scrolls sideways), slowly enough not to fling, and lifts: the window routes the touches as a screen does.
     */
    private static void drag(View view) {
        boolean across = !view.canScrollVertically(1) && view.canScrollHorizontally(1);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * (across ? 0.9f : 0.5f);
        float y = at[1] + view.getHeight() * (across ? 0.5f : 0.9f);
        float dx = across ? -0.8f * view.getWidth() : 0;
        float dy = across ? 0 : -0.8f * view.getHeight();
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE,
                    x + dx * Math.min(i, 10) / 10, y + dy * Math.min(i, 10) / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * A finger on the view: the click goes to the view, or to its nearest parent that listens for clicks (a check
     * box takes it itself) or to the item of a list (AdapterView) that holds it, or else to the first view shown
     * inside it that listens (a picture of a carousel).
     */
    private static void click(View view) {
        View target = view;
        while (!takesClicks(target) && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        (takesClicks(target) ? target : inner(view)).performClick();
    }

    private static boolean takesClicks(View view) {
        return view.hasOnClickListeners() || view instanceof CompoundButton;
    }

    private static View inner(View view) {
        for (int i = 0; view instanceof ViewGroup && !view.hasOnClickListeners()
                && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = inner(((ViewGroup) view).getChildAt(i));
            if (child.hasOnClickListeners() && onScreen(child)) {
                return child;
            }
        }
        return view;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: "== " and the activity, the dialog or popup on top, then each visible view. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(the app is closed)" : top.getClass().getSimpleName()).append('\n');
        if (top == null) {
            return out.toString();
        }
        List<View> windows = windows();
        View decor = top.getWindow().getDecorView();
        View window = windows.isEmpty() ? decor : windows.get(windows.size() - 1);
        if (window != decor) {
            out.append("-- ").append(overlay(top, window)).append('\n');
        }
        View content = window.findViewById(android.R.id.content);
        print(content != null ? content : window, "", out);
        if (window != decor) {
            out.append("-- under it\n");
            print(decor.findViewById(android.R.id.content), "", out);
        }
        return out.toString();
    }

    /** What the window on top is: a popup, or a dialog (named by its dialog fragment where it has one). */
    private static String overlay(Activity activity, View window) {
        if (window.getClass().getSimpleName().equals("PopupDecorView")) {
            return "popup";
        }
        if (activity instanceof FragmentActivity) {
            String name = dialogFragment(((FragmentActivity) activity).getSupportFragmentManager(), window);
            if (name != null) {
                return "dialog " + name;
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return "dialog " + dialog.getClass().getSimpleName();
            }
        }
        return "dialog";
    }

    private static String dialogFragment(android.support.v4.app.FragmentManager manager, View window) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof android.support.v4.app.DialogFragment
                    && ((android.support.v4.app.DialogFragment) fragment).getDialog() != null
                    && ((android.support.v4.app.DialogFragment) fragment).getDialog().getWindow().peekDecorView()
                    == window) {
                return fragment.getClass().getSimpleName();
            }
            String child = fragment.isAdded() ? dialogFragment(fragment.getChildFragmentManager(), window) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view == null || !onScreen(view)) {
            return;
        }
        String id = idName(view);
        out.append(indent).append(id == null ? "" : id + " ").append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            out.append(' ').append(((WebView) view).getUrl());
        }
        out.append(view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (checked)\n" : "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The phone's gallery: two photos in its pictures folder, which the media provider lists for the app. */
    public static class Gallery extends ContentProvider {

        static void fill() {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            for (int i = 1; i <= 2; i++) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, "photo-" + i + ".png"))) {
                    Bitmap.createBitmap(8 * i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            File[] photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            Arrays.sort(photos);
            for (File photo : photos) {
                cursor.addRow(new Object[]{photo.getPath()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Binding or starting a service creates it, as the system does, once; its connections get its binder. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class Services extends ShadowContextImpl {

        private static final Map<String, ServiceController<? extends Service>> RUNNING = new HashMap<>();
        private static Application runningIn;

        static ServiceController<? extends Service> service(Intent intent) {
            if (runningIn != RuntimeEnvironment.getApplication()) {
                RUNNING.clear();
                runningIn = RuntimeEnvironment.getApplication();
            }
            ComponentName component = intent.getComponent();
            return RUNNING.computeIfAbsent(component.getClassName(), name -> {
                try {
                    return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            super.startService(intent);
            service(intent).startCommand(0, 1);
            return intent.getComponent();
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            IBinder binder = service(intent).get().onBind(intent);
            new Handler(Looper.getMainLooper()).post(
                    () -> connection.onServiceConnected(intent.getComponent(), binder));
            return true;
        }

        @Implementation
        @Override
        protected boolean stopService(Intent intent) {
            ServiceController<? extends Service> service = RUNNING.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
            return service != null;
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
        }
    }
}
