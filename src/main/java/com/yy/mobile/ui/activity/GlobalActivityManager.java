package com.yy.mobile.ui.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the plug-in's activity in front, as the last resumed one.
 */
public final class GlobalActivityManager {

    /**
     * Held weakly so a finished activity can be collected; get() then returns null.
     */
    private static volatile WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);

    public static Activity getCurrentActivity() {
        return sCurrentActivity.get();
    }

    /**
     * Last caller wins; LiveTemplateActivity calls this on every onResume.
     */
    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = new WeakReference<>(activity);
    }
}
