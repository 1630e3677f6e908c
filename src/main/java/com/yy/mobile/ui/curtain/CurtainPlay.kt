package com.yy.mobile.ui.curtain

import android.view.ViewGroup

/**
 * A play on the live room's curtain, shown in the container of its level.
 */
interface CurtainPlay {
    fun name(): String

    fun playOnLevelNumber(): Int

    /**
     * Gets the container of the level that playOnLevelNumber names.
     */
    fun startPlay(container: ViewGroup)
}
