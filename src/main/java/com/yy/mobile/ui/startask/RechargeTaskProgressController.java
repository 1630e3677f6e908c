/*
 * Concrete subclass that only passes the activity, layout and from-type to the abstract base
 * constructor.
 */
package com.yy.mobile.ui.startask;

import android.app.Activity;
import android.widget.RelativeLayout;

public class RechargeTaskProgressController extends AbsRechargeTaskProgressController {

    public RechargeTaskProgressController(Activity activity, RelativeLayout layout, int fromType) {
        super(activity, layout, fromType);
    }
}
