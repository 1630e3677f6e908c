/*
 * A SurfaceView drawn above its window (z-order on top, translucent format) that lends its surface
 * holder and a SwipeCoverDrawer to one CoverDrawThread held in the companion object and shared by
 * every instance. When the surface is created, the view starts that thread if none exists yet and
 * then binds itself as the thread's drawer and listener. When the surface is destroyed, it unbinds
 * only if it is still the bound drawer. Cover and slide calls go to the thread and do nothing
 * while no thread exists. Background bitmaps are always stored, and they are pushed straight into
 * the drawer only while the thread is in HIDE or RESET.
 */
package com.yy.mobile.ui.touch.surface

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.yy.mobile.util.log.MLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 采用SurfaceHolder的方式去绘制
 * 默认的SurfaceView是在父类的绘图区域之下
 */
@SuppressLint("ViewConstructor")
class SwipeSurfaceView : SurfaceView, ICoverDrawer {
    /**
     * Serves as the monitor for both surface callbacks and is also returned by getCanvasLock, so
     * the validity flag and the bind or unbind steps change under one lock.
     */
    internal val mIsSurfaceValid = AtomicBoolean(false)
    private lateinit var mSurfaceHolder: SurfaceHolder
    internal lateinit var mSwipeCoverDrawer: SwipeCoverDrawer
    /**
     * Each of these two fields holds the latest bitmap passed to nextBackground or prevBackground,
     * whatever state the thread is in.
     */
    internal var mNextBitmap: Bitmap? = null
    internal var mPrevBitmap: Bitmap? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    // 置于顶层、透明格式，并在Surface创建/销毁时绑定或解绑绘制线程
    private fun init(context: Context) {
        mSwipeCoverDrawer = SwipeCoverDrawer(context, holder)
        setZOrderOnTop(true)
        mSurfaceHolder = holder
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT)
        mSurfaceHolder.addCallback(object : SurfaceHolder.Callback {

            override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(holder: SurfaceHolder?) {
                MLog.info(TAG, "initSurfaceHolder surfaceDestroyed")
                // Uses the same monitor as surfaceCreated, so clearing the flag and unbinding
                // cannot interleave with another view's bind.
                synchronized(mIsSurfaceValid) {
                    mIsSurfaceValid.set(false)
                    // Only the view the thread draws for unbinds it, so an older view's surface going
                    // away leaves a newer view bound.
                    if (mCoverDrawThread?.mICoverDrawer === this@SwipeSurfaceView) {
                        MLog.info(TAG, "initSurfaceHolder surfaceDestroyed reset CoverDrawThread")
                        mCoverDrawThread?.setDrawer(null)
                        mCoverDrawThread?.listener = null
                    }
                }

            }

            override fun surfaceCreated(holder: SurfaceHolder?) {
                MLog.info(TAG, "initSurfaceHolder surfaceCreated")
                synchronized(mIsSurfaceValid) {
                    mIsSurfaceValid.set(true)
                    // The thread is created once and kept in the companion object, and destroying
                    // a surface never stops it, so later views reuse the running thread.
                    if (mCoverDrawThread == null) {
                        MLog.info(TAG, "initSurfaceHolder surfaceCreated start CoverDrawThread")
                        mCoverDrawThread = CoverDrawThread("SwipeSurfaceThread")
                        mCoverDrawThread?.start()
                    }
                    // Binds on every create, so the view whose surface was created most recently
                    // becomes the drawer.
                    mCoverDrawThread?.setDrawer(this@SwipeSurfaceView)
                    mCoverDrawThread?.listener = SurfaceCreatedStateCallback(this@SwipeSurfaceView)
                }
            }
        })
    }

    override fun getDrawer(): SwipeCoverDrawer {
        return mSwipeCoverDrawer
    }

    override fun getSurfaceHolder(): SurfaceHolder {
        return mSurfaceHolder
    }

    override fun getCanvasLock(): AtomicBoolean {
        return mIsSurfaceValid
    }

    override fun isSurfaceValid(): Boolean {
        return mIsSurfaceValid.get()
    }

    fun hideCover() {
        MLog.info(TAG, "hideCover")
        mCoverDrawThread?.hideCover()
    }

    fun resetCover() {
        MLog.info(TAG, "resetCover:")
        mCoverDrawThread?.resetCover()
    }

    fun scrollSlide(posInfo: CoverPosInfo) {
        mCoverDrawThread?.scrollSlide(posInfo)
    }

    fun autoSlide(velocity: Int, direction: Int) {
        MLog.info(TAG, "autoSlide: velocity:%d, direction:%d", velocity, direction)
        mCoverDrawThread?.autoSlide(velocity, direction)
    }

    fun prevBackground(bitmap: Bitmap?) {
        // With no thread, currentState() on the null reference gives null, so neither comparison
        // matches and the bitmap is only stored.
        if (mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.HIDE
            || mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.RESET) {
            //如果在这个状态下，直接更换数据，不做渐变
            mSwipeCoverDrawer.prevBitmap(bitmap)
        }
        mPrevBitmap = bitmap
    }

    fun nextBackground(bitmap: Bitmap?) {
        if (mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.HIDE
            || mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.RESET) {
            //如果在这个状态下，直接更换数据，不做渐变
            mSwipeCoverDrawer.nextBitmap(bitmap)
        }
        mNextBitmap = bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height is skipped, so the drawer keeps the last positive size it was
        // given.
        if (w > 0 && h > 0) {
            mSwipeCoverDrawer.setWidthHeight(w, h)
        }
    }

    companion object {
        private const val TAG = "SwipeSurfaceView"
        /**
         * A single slot for all instances, and it is read without the lock by the forwarding
         * methods.
         */
        internal var mCoverDrawThread: CoverDrawThread? = null
    }
}
