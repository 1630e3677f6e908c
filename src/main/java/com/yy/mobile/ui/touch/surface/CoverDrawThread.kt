/*
 * Runs cover drawing for a swipe gesture on a lowest-priority background looper. Main-thread calls
 * post messages, and this thread's handler turns them into drawing on the drawer's surface canvas.
 * Every posting method does nothing until onLooperPrepared has created the handler, so the thread
 * must be started first. The action state lives in an AtomicReference that both threads read and
 * write, and setCoverState reports each change to listener on whichever thread made it. Each
 * message draws while holding the drawer's canvas lock, and the surface is checked for validity
 * both before and after taking that lock.
 */
package com.yy.mobile.ui.touch.surface

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import android.support.annotation.MainThread

import com.yy.mobile.util.log.MLog

import java.util.concurrent.atomic.AtomicReference

class CoverDrawThread(name: String) : HandlerThread(name, Process.THREAD_PRIORITY_LOWEST) {

    companion object {
        private const val TAG = "CoverDrawThread"

        /**
         * Message codes switched on in handleMessage; they only need to be distinct from each
         * other.
         */
        private const val MSG_SCROLL_COVER = 3
        private const val MSG_UPDATE_SWIPE_POS = 4
        private const val MSG_AUTO_SLIDE = 5
        private const val MSG_HIDE_COVER = 6
        private const val MSG_RESET_COVER = 7
        private const val MSG_SURFACE_DESTROY = 8
        /**
         * Time base in milliseconds: a distance divided by it gives the minimum speed in px per
         * ms.
         */
        private const val MAX_AUTO_SLIDE_MILLIS = 100
    }

    /**
     * Created on the draw thread in initHandler and null until then, so any request made before
     * the looper is ready is silently dropped.
     */
    private var mDrawThreadHandler: Handler? = null

    /**
     * Written by autoSlideDraw and read right after it by the handler, both on the draw thread.
     */
    private var autoSlideVelocity: Float = 0f
    private var autoSlideDirection: Int = 0
    private var isReset: Boolean = false

    private var mCurScrollPosInfo: CoverPosInfo? = null

    enum class CoverActionState {
        SCROLL,
        FLING,
        RESET,
        HIDE
    }

    /**
     * Starts as HIDE; hideCover and resetCover return early while in HIDE.
     */
    private val mActionState = AtomicReference(CoverActionState.HIDE)

    /**
     * Volatile because setDrawer writes it from the caller's thread while the handler reads it,
     * copying it once per message.
     */
    @Volatile
    internal var mICoverDrawer: ICoverDrawer? = null

    init {
        // The reference already holds HIDE, so this neither logs nor calls listener.
        setCoverState(CoverActionState.HIDE)
    }

    interface StateCallback {
        fun stateChange(oldState: CoverActionState, newState: CoverActionState)
    }

    /**
     * The reference is never set to null here, so the !! cannot fail.
     */
    fun currentState() = mActionState.get()!!

    /**
     * Clearing the drawer moves the state to HIDE at once, then posts MSG_SURFACE_DESTROY; the
     * handler sees no valid surface for a null drawer and draws nothing.
     */
    fun setDrawer(coverDrawer: ICoverDrawer?) {
        mICoverDrawer = coverDrawer
        if (coverDrawer == null && mDrawThreadHandler != null) {
            setCoverState(CoverActionState.HIDE)
            val msg = Message.obtain()
            msg.what = MSG_SURFACE_DESTROY
            mDrawThreadHandler?.sendMessage(msg)
        }
    }

    var listener: StateCallback? = null

    /**
     * listener gets the old and new state only when they differ; the check and the set are two
     * separate steps.
     */
    private fun setCoverState(state: CoverActionState) {
        if (mActionState.get() != state) {
            MLog.info(TAG, "setCoverState: ${mActionState.get()} to $state")
            listener?.stateChange(mActionState.get()!!, state)
        }

        mActionState.getAndSet(state)
    }

    /**
     * Falls back to the field when no drawer is passed; a null drawer yields false.
     */
    private fun surfaceValid(drawer: ICoverDrawer? = null): Boolean {
        return (drawer ?: mICoverDrawer)?.isSurfaceValid() ?: false
    }

    private fun updateSwipePos(posInfo: CoverPosInfo?) {
        posInfo ?: return
        if (CoverActionState.HIDE == mActionState.get()) {
            MLog.info(TAG, "updateSwipePos: do nothing on hide state")
            return
        }

        if (mDrawThreadHandler != null) {
            val msg = Message.obtain()
            msg.what = MSG_UPDATE_SWIPE_POS
            msg.obj = posInfo
            mDrawThreadHandler?.sendMessage(msg)
        }
    }

    /**
     * Unlike hideCover and resetCover, this ignores the current state, so it can start a cover
     * from HIDE; the draw thread then sets SCROLL.
     */
    @MainThread
    fun scrollSlide(posInfo: CoverPosInfo) {
        MLog.info(TAG, "scrollSlide -> pos = $posInfo")
        if (mDrawThreadHandler != null) {
            val msg = Message.obtain()
            msg.what = MSG_SCROLL_COVER
            msg.obj = posInfo
            mDrawThreadHandler?.sendMessage(msg)
        }
    }

    /**
     * The state becomes HIDE on the caller's thread before the message is handled, so later
     * resetCover calls already return early.
     */
    @MainThread
    fun hideCover() {
        if (CoverActionState.HIDE == mActionState.get()) {
            return
        }
        if (mDrawThreadHandler != null) {
            setCoverState(CoverActionState.HIDE)
            val msg = Message.obtain()
            msg.what = MSG_HIDE_COVER
            mDrawThreadHandler?.sendMessage(msg)
        }
    }

    /**
     * velocity travels in arg1 and direction in arg2; modifyVelocity divides velocity by 1000 to
     * compare it with px per ms.
     */
    @MainThread
    fun autoSlide(velocity: Int, direction: Int) {
        if (mDrawThreadHandler != null) {
            mCurScrollPosInfo = null
            val msg = Message.obtain()
            msg.what = MSG_AUTO_SLIDE
            msg.arg1 = velocity
            msg.arg2 = direction
            mDrawThreadHandler?.sendMessage(msg)
        }
    }

    /**
     * A reset is only queued while a cover is showing.
     */
    @MainThread
    fun resetCover() {
        if (CoverActionState.HIDE == mActionState.get()) {
            MLog.info(TAG, "resetCover: already hide")
            return
        }
        if (mDrawThreadHandler != null) {
            mCurScrollPosInfo = null
            val msg = Message.obtain()
            msg.what = MSG_RESET_COVER
            mDrawThreadHandler?.sendMessage(msg)
        }
    }

    /**
     * Reset speed depends only on position and direction, while a fling also takes the given
     * velocity into account.
     */
    private fun autoSlideDraw(reset: Boolean, drawer: SwipeCoverDrawer?, velocity: Int, direction: Int) {
        autoSlideDirection = direction
        isReset = reset
        autoSlideVelocity = if (reset) getResetVelocity(drawer, direction) else modifyVelocity(drawer, velocity, direction).toFloat()
        MLog.debug(TAG, "autoSlideDraw: reset:%b, velocity:%d, modifiedVelocity:%f, direction:%d", reset, velocity, autoSlideVelocity, direction)
    }

    private fun getResetVelocity(drawer: SwipeCoverDrawer?, direction: Int): Float {
        // A null drawer gives 0, which the handler replaces with 1.
        drawer ?: run {
            MLog.info(TAG, "getResetVelocity: null drawer")
            return 0f
        }

        val pos = drawer.getCurrentPos()
        // For an upward slide the distance is what remains up to the full cover height; otherwise it
        // is positionY itself. Without a position, a third of the height is used.
        val slideDistance = if (direction == SwipeCoverDrawer.DIRECTION_TO_TOP) {
            pos?.let {
                (drawer.getCoverHeight() - it.positionY.toFloat())
            } ?: drawer.getCoverHeight().toFloat() / 3f
        } else {
            pos?.let {
                it.positionY.toFloat()
            } ?: drawer.getCoverHeight().toFloat() / 3f
        }

        val disRatio = slideDistance / drawer.getCoverHeight()
        // For example, sliding up with a cover height of 900 and positionY 300 gives a distance of
        // 600, a ratio of about 0.67, a duration of 166 ms and a velocity of about 3.6 px per ms.
        val duration = ((1 + disRatio) * MAX_AUTO_SLIDE_MILLIS).toInt()
        // With a distance ratio between 0 and 1 the duration is between 100 and 200 ms.
        return slideDistance / duration
    }

    /**
     * Measures the distance the opposite way from getResetVelocity: toward the top it is
     * positionY, otherwise the remainder of the height; with no position it is the full height.
     */
    private fun modifyVelocity(drawer: SwipeCoverDrawer?, velocity: Int, direction: Int): Int {
        drawer ?: run {
            MLog.info(TAG, "modifyVelocity: null drawer")
            return 0
        }

        val pos = drawer.getCurrentPos()
        val slideDistance = if (direction == SwipeCoverDrawer.DIRECTION_TO_TOP) {
            pos?.run {
                positionY.toFloat()
            } ?: drawer.getCoverHeight().toFloat()
        } else {
            pos?.run {
                drawer.getCoverHeight().toFloat() - positionY.toFloat()
            } ?: drawer.getCoverHeight().toFloat()
        }

        // For example, height 900, positionY 300, toward the top: distance 300 and a minimum of 3
        // px/ms; a velocity of 2500 gives 2.5, so 3 is returned. toInt truncates, so a maximum
        // below 1 becomes 0.
        val minVelocity = slideDistance / MAX_AUTO_SLIDE_MILLIS
        return Math.max(minVelocity, (Math.abs(velocity) / 1000f)).toInt()
    }

    override fun onLooperPrepared() {
        super.onLooperPrepared()
        // The handler is built here, on the new thread, so its messages run on this looper.
        initHandler()
    }

    @Suppress("LocalVariableName")
    @SuppressLint("HandlerLeak")
    private fun initHandler() {
        MLog.info(TAG, "initHandler: ")
        mDrawThreadHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                MLog.debug(TAG, "handleMessage: what:${msg.what}")
                // Sets the state to HIDE, then continues to the validity check below.
                if (msg.what == MSG_SURFACE_DESTROY) {
                    MLog.info(TAG, "handleMessage: cancel mUpdateAnimator")
                    setCoverState(CoverActionState.HIDE)
                }

                val tmpDrawer = mICoverDrawer
                // The !! further down relies on this returning false for a null drawer.
                if (!surfaceValid(tmpDrawer)) {
                    return
                }

                synchronized(tmpDrawer!!.getCanvasLock()) {
                    // Checked again because the surface may become invalid while waiting for the
                    // lock.
                    if (surfaceValid(tmpDrawer)) {
                        var canvas: Canvas? = null
                        try {
                            canvas = tmpDrawer.getSurfaceHolder().lockCanvas()
                            val drawer = tmpDrawer.getDrawer()

                            // lockCanvas returns null when the surface is not ready
                            canvas?.let {
                                when (msg.what) {
                                    MSG_SCROLL_COVER -> {
                                        setCoverState(CoverActionState.SCROLL)
                                        // Clears the canvas before drawing the cover at the new
                                        // position.
                                        drawer.hideCover(canvas)
                                        drawer.drawCover(canvas, msg.obj as CoverPosInfo)
                                    }
                                    MSG_UPDATE_SWIPE_POS -> {
                                        val posInfo = msg.obj as CoverPosInfo
                                        drawer.drawCover(canvas, posInfo)
                                    }
                                    MSG_AUTO_SLIDE -> {
                                        setCoverState(CoverActionState.FLING)
                                        val posInfo = drawer.getCurrentPos()
                                                ?: CoverPosInfo(if (msg.arg2 == SwipeCoverDrawer.DIRECTION_TO_TOP) drawer.getCoverHeight() else 0, msg.arg2)
                                        drawer.drawCover(canvas, posInfo)
                                        // The frame is posted and canvas nulled before
                                        // drawer.autoSlide, so the finally block does not unlock
                                        // it a second time.
                                        tmpDrawer.getSurfaceHolder().unlockCanvasAndPost(canvas)
                                        canvas = null

                                        autoSlideDraw(false, drawer, msg.arg1, msg.arg2)

                                        // A zero speed is replaced by 1 before the scaled value is
                                        // passed on.
                                        autoSlideVelocity = if (autoSlideVelocity == 0f) 1f else autoSlideVelocity
                                        drawer.autoSlide(posInfo, isReset, (autoSlideVelocity * 6f))

                                        // Back to HIDE once drawer.autoSlide has returned.
                                        setCoverState(CoverActionState.HIDE)
                                    }
                                    MSG_HIDE_COVER -> {
                                        setCoverState(CoverActionState.HIDE)
                                        drawer.hideCover(canvas)
                                    }
                                    MSG_RESET_COVER -> {
                                        setCoverState(CoverActionState.RESET)
                                        val posInfo = drawer.getCurrentPos()
                                        // posInfo may be null here; then no slide runs and the
                                        // finally block posts the canvas.
                                        drawer.drawCover(canvas, posInfo)
                                        posInfo?.run {
                                            autoSlideDraw(true, drawer, 0, posInfo.direction)
                                            tmpDrawer.getSurfaceHolder().unlockCanvasAndPost(canvas)
                                            canvas = null

                                            autoSlideVelocity = if (autoSlideVelocity == 0f) 1f else autoSlideVelocity
                                            drawer.autoSlide(posInfo, true, (autoSlideVelocity * 6f))
                                        }
                                        // HIDE is set whether or not a slide ran.
                                        setCoverState(CoverActionState.HIDE)
                                    }
                                    else -> {
                                    }
                                }
                            }

                        } catch (ex: Exception) {
                            // Errors are logged and not rethrown, so the looper keeps handling
                            // later messages.
                            MLog.error(TAG, "error when slide = ", ex)
                        } finally {
                            try {
                                // The canvas is posted here only if a branch above has not already
                                // posted it.
                                canvas?.run {
                                    tmpDrawer.getSurfaceHolder().unlockCanvasAndPost(canvas)
                                }
                            } catch (ex: Exception) {
                                MLog.error(TAG, "unlockCanvasAndPost failed", ex)
                            }
                        }
                    }

                }

            }

        }

    }


}
