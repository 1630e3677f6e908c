package com.yy.mobile.util;

import android.content.Context;

/**
 * Stand-in for the host's ResolutionUtils: screen size and dp conversion from the context's
 * display metrics.
 */
public final class ResolutionUtils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
