package com.yy.mobile.base.utils;

import android.content.res.Resources;

/**
 * Stand-in for the host's DensityUtils: dp to pixels at the system display density.
 */
public final class DensityUtils {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
