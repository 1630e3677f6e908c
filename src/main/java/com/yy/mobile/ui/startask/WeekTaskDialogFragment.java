/*
 * popDialogFragment stores the token and the dim flag in the arguments and shows the dialog under
 * TAG, which is the tag callers use to find it. onStart reads the flag back and changes the dialog
 * window only when the flag is false.
 */
package com.yy.mobile.ui.startask;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * The week task center dialog, opened with the viewer's token; the window behind it is dimmed
 * only when asked.
 */
public class WeekTaskDialogFragment extends DialogFragment {

    public static final String TAG = "WeekTaskDialogFragment";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DIM_BEHIND = "dim_behind";

    public static void popDialogFragment(FragmentActivity activity, String token, boolean dimBehind) {
        Bundle args = new Bundle();
        args.putString(KEY_TOKEN, token);
        args.putBoolean(KEY_DIM_BEHIND, dimBehind);
        WeekTaskDialogFragment fragment = new WeekTaskDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, when the dialog window exists. The flag is only ever
        // cleared, never set, so dimBehind true keeps the window's own dimming.
        if (!getArguments().getBoolean(KEY_DIM_BEHIND)) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
