package com.yy.mobile.ui.ylink;

import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.activity.GlobalActivityManager;

/**
 * The live room's activity, where the live components are shown.
 */
public class LiveTemplateActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so GlobalActivityManager names this activity whenever it comes to
        // the front.
        GlobalActivityManager.setCurrentActivity(this);
    }
}
