package com.yy.mobile.ui.touch.surface

/**
 * Once the cover is hidden, hands the drawer the backgrounds that the view kept while it showed.
 */
class SurfaceCreatedStateCallback(private val view: SwipeSurfaceView) : CoverDrawThread.StateCallback {
    override fun stateChange(oldState: CoverDrawThread.CoverActionState, newState: CoverDrawThread.CoverActionState) {
        // Only HIDE hands the bitmaps over; every other state change leaves the drawer as it is.
        if (newState == CoverDrawThread.CoverActionState.HIDE) {
            // Reads the view's current bitmaps at the moment of the change, not those from when
            // the callback was made.
            view.mSwipeCoverDrawer.prevBitmap(view.mPrevBitmap)
            view.mSwipeCoverDrawer.nextBitmap(view.mNextBitmap)
        }
    }
}
