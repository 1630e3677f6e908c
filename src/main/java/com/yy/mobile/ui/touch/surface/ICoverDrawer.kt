package com.yy.mobile.ui.touch.surface

import android.view.SurfaceHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the cover draw thread draws through: the drawer, the surface it draws on, the lock held
 * while drawing and whether the surface is there.
 */
interface ICoverDrawer {
    fun getDrawer(): SwipeCoverDrawer

    fun getSurfaceHolder(): SurfaceHolder

    /**
     * Must return the same instance on every call, or the lock guards nothing.
     */
    fun getCanvasLock(): AtomicBoolean

    fun isSurfaceValid(): Boolean
}
