package com.yy.mobile.ui.startask;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * The recharge task progress controller: the activity and layout it shows in, and where it was
 * opened from.
 */
public abstract class AbsRechargeTaskProgressController {

    protected final Activity mActivity;
    protected final RelativeLayout mLayout;
    protected final int mFromType;

    /**
     * All three are fixed at construction. The activity is held strongly for the controller's
     * life.
     */
    protected AbsRechargeTaskProgressController(Activity activity, RelativeLayout layout, int fromType) {
        mActivity = activity;
        mLayout = layout;
        mFromType = fromType;
    }
}
