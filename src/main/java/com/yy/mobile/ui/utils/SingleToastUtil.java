package com.yy.mobile.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new toast cancels the one before.
 */
public final class SingleToastUtil {

    /**
     * Not synchronized, so call this only from the main thread.
     */
    private static Toast sToast;

    public static void showToast(Context context, int resId) {
        if (sToast != null) {
            sToast.cancel();
        }
        // Uses the application context so the static toast does not keep an activity alive.
        sToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
