/*
 * Keeps a process-wide stack of open activities, created lazily through getAppManager, so screens
 * can be closed one instance at a time, by class, or all at once. An activity can be closed here
 * only if it was added with addActivity. Closing removes it from the stack and finishes it unless
 * it is already finishing.
 */
package com.talrivel.newdemo.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open screens, to close some of them or all of them.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Walks a copy, since finishActivity removes from the stack during the loop. Only exact
        // class matches are closed, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** Closes every screen; with isBackground false the process ends as well. */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        if (!isBackground) {
            // Ends the whole process after every tracked screen has been asked to finish.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
