package tv.athena.util.common;

import android.content.res.Resources;

/**
 * Stand-in for the athena library's ScreenUtils: the screen size in pixels from the system
 * display metrics.
 */
public final class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
