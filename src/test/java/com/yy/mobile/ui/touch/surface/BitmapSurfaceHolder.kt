package com.yy.mobile.ui.touch.surface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.SurfaceHolder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The display surface, stood in for by a Bitmap (Robolectric's holder hands out no canvas). */
class BitmapSurfaceHolder(private val bitmap: Bitmap) : SurfaceHolder {
    /**
     * Each lock wraps the same bitmap, so drawing builds up in it between frames.
     */
    override fun lockCanvas() = Canvas(bitmap)
    override fun lockCanvas(dirty: Rect?) = Canvas(bitmap)
    /**
     * Nothing is posted anywhere; the bitmap already holds what was drawn.
     */
    override fun unlockCanvasAndPost(canvas: Canvas?) {}
    override fun addCallback(callback: SurfaceHolder.Callback?) {}
    override fun removeCallback(callback: SurfaceHolder.Callback?) {}
    override fun isCreating() = false
    override fun setType(type: Int) {}
    override fun setFixedSize(width: Int, height: Int) {}
    override fun setSizeFromLayout() {}
    override fun setFormat(format: Int) {}
    override fun setKeepScreenOn(screenOn: Boolean) {}
    override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
    /**
     * No real Surface exists behind the bitmap.
     */
    override fun getSurface(): Surface? = null
}

/** Waits until the draw thread has handled every message sent so far. */
fun drain(thread: HandlerThread) {
    val done = CountDownLatch(1)
    // Messages already queued on the thread run before this one; messages delayed to a later time
    // are not waited for.
    Handler(thread.looper).post { done.countDown() }
    // Fails the test after 10 seconds rather than hanging it.
    check(done.await(10, TimeUnit.SECONDS)) { "draw thread stuck" }
}
