/*
 * Keeps one process-wide stack of activities that callers add to, and finishes one of them or all
 * of them on request.
 */
package com.garrolor.safe.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用程序Activity管理类: the stack of open screens, so a log-out can close them all.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Finishes the activity and forgets it. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish is called, so the stack no longer holds it even when finishing
            // is already under way.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so the stack ends empty, including entries that were already
        // finishing.
        activityStack.clear();
    }
}
