/*
 * Click listener bound to one ActionInfo. Any tap runs that info's action lambda, and the clicked
 * view is ignored.
 */
package com.yy.mobile.ui.bottomexpand

import android.view.View
import com.yy.mobile.ui.basicfunction.ActionInfo

/**
 * Runs the tapped function's action.
 */
class BottomExpandFunctionsAdapterOnClickListener(private val functionInfo: ActionInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        functionInfo.action()
    }
}
