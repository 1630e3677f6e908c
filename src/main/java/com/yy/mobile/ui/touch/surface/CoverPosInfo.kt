package com.yy.mobile.ui.touch.surface

/**
 * Where the swipe cover stands: its y offset and the slide's direction
 * (SwipeCoverDrawer.DIRECTION_TO_TOP or DIRECTION_TO_BOTTOM).
 */
data class CoverPosInfo(var positionY: Float, val direction: Int) {
    /**
     * Lets callers pass a pixel Int; positionY is always stored as a Float.
     */
    constructor(positionY: Int, direction: Int) : this(positionY.toFloat(), direction)
}
