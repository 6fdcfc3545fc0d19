/*
 * Keeps a process-wide stack of activities in a static Stack behind a single instance. Activities
 * are pushed when added and taken out when removed or finished. The finish methods remove an
 * activity from the stack before calling finish on it, and finishAllActivity repeats this from the
 * top down until the stack is empty.
 */
package com.loper7.base.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities, kept by BaseActivity: the top is the current one.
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

    public void removeActivity(Activity activity) {
        // Stack.remove drops only the first equal entry, so an activity added twice stays in once.
        activityStack.remove(activity);
    }

    /**
     * The last activity added and not yet removed; null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes the current activity.
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null)
            finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so a later removeActivity for the same activity finds nothing
            // and changes nothing.
            activityStack.remove(activity);
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    public void finishAllActivity() {
        // Each pass removes the top element inside finishActivity, so the loop ends; working from
        // the top closes the newest screen first.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
