package com.yy.mobile.util;

import android.content.res.Resources;

/**
 * Stand-in for the host's ScreenUtil: the status bar height the system declares.
 */
public final class ScreenUtil {

    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }
}
