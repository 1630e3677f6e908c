/*
 * Draws a live-room swipe transition onto a SurfaceHolder: a cover bitmap slides vertically with a
 * hint line, a chevron arrow and three dots that follow its moving edge. The previous and next
 * covers are cropped and scaled to the screen when handed in, and a resource placeholder, loaded
 * in the background, is drawn when the cover for a direction is null. drawCover draws one frame
 * from a CoverPosInfo, and autoSlide repeatedly locks the holder's canvas, advances the position
 * and calls drawCover until a bound is reached, then clears the surface. setWidthHeight should
 * come first, since the cover size drives centering, the slide bounds and the placeholder size.
 */
package com.yy.mobile.ui.touch.surface

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.SurfaceHolder

import com.yy.mobile.base.utils.DensityUtils
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog

import io.reactivex.schedulers.Schedulers

import tv.athena.util.common.ScreenUtils

/**
 * autoSlide and its reset frames draw through holder, while drawCover and hideCover draw on
 * whatever canvas the caller passes.
 */
class SwipeCoverDrawer (val context: Context, val holder: SurfaceHolder) {

    companion object {

        private const val TAG = "SwipeCoverDrawer"
        /**
         * TO_TOP draws mPrevBitmap with topTitle and an upward chevron; TO_BOTTOM draws
         * mNextBitmap with bottomTitle and a downward chevron.
         */
        const val DIRECTION_TO_TOP = 1 //向上
        const val DIRECTION_TO_BOTTOM = 2 //向下

        private const val topTitle = "上拉换个直播看看～"
        private const val bottomTitle = "下拉换个直播看看～"
    }

    /**************************** 直播封面 ****************************/
    // 当前的高宽
    private var mCoverWidth = 0
    /**
     * Stays 0 until setWidthHeight; autoSlide uses it as its slide bound and drawCover uses it for
     * clamping and centering.
     */
    private var mCoverHeight = 0

    /**
     * The same object passed to drawCover, already clamped there, so getCurrentPos returns the
     * clamped value; hideCover clears it to null.
     */
    private var mCurrentPos: CoverPosInfo? = null
    private var mCoverPaint: Paint? = null

    /**
     * The private drawCover adds one translation to this matrix and the public drawCover resets it
     * at the end, so it carries only one pass's offset.
     */
    private val coverMatrix: Matrix = Matrix()

    /**
     * Placeholder resized to the cover size by setupBitmap; used only when the direction's own
     * bitmap is null.
     */
    private var mCoverBitmap: Bitmap? = null
    private var mNextBitmap: Bitmap? = null
    private var mPrevBitmap: Bitmap? = null

    /**
     * Filled lazily by initWH on the first nextBitmap or prevBitmap call; cropToWindow and the
     * placeholder's destination rect both depend on them.
     */
    private var windowWidth = 0
    private var windowHeight = 0
    private var statusHeight = 0

    private var mTextPaint: Paint? = null

    private var topTitleWidth = 0
    private var bottomTitleWidth = 0
    /**
     * The text baseline, arrow tip and dots sit this far from the moving edge: inside it for
     * TO_TOP and above it for TO_BOTTOM.
     */
    private val titleMargin: Float = DensityUtils.dp2px(85f)

    private var mArrowPaint: Paint? = null
    private val topArrowPath: Path = Path()
    private val bottomArrowPath: Path = Path()
    private val arrowMargin = DensityUtils.dp2px(45f)

    private var mCirclePaint: Paint? = null
    private val circleMargin = DensityUtils.dp2px(30f)

    /**
     * initPaint must run before initTextWidth, which measures with mTextPaint; a null paint would
     * leave both widths at 0.
     */
    init {

        initPaint()
        initTextWidth()
    }

    private fun initPaint() {

        // Draw Cover Paint
        mCoverPaint = Paint().apply {

            isAntiAlias = true
        }
        // Draw text
        mTextPaint = Paint().apply {

            isDither = true
            isAntiAlias = true
            color = Color.WHITE
            textSize = DensityUtils.dp2px(12f)
        }
        // Draw arrow
        mArrowPaint = Paint().apply {

            strokeWidth = 2f
            color = Color.parseColor("#FFD800")
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        // Draw balls
        mCirclePaint = Paint().apply {

            strokeWidth = 5f
            color = Color.parseColor("#FFD800")
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * initWH runs first because cropToWindow scales to the window size. Passing null clears the
     * slot, so drawCover falls back to the placeholder.
     */
    fun nextBitmap(bitmap: Bitmap?) {

        MLog.info(TAG, "nextBitmap -> " + bitmap)
        initWH()

        if (bitmap != null)
            mNextBitmap = cropToWindow(bitmap)
        else
            mNextBitmap = null
    }

    fun prevBitmap(bitmap: Bitmap?) {

        MLog.info(TAG, "prevBitmap -> " + bitmap)
        initWH()

        if (bitmap != null)
            mPrevBitmap = cropToWindow(bitmap)
        else
            mPrevBitmap = null
    }

    /**
     * Reads the screen size only while either dimension is still 0, so later calls keep the first
     * values.
     */
    private fun initWH() {

        if (windowHeight == 0 || windowWidth == 0) {

            GlobalActivityManager.getCurrentActivity()
            windowHeight = ScreenUtils.getScreenHeight()
            windowWidth = ScreenUtils.getScreenWidth()
            // Twice the status bar height is the overshoot margin autoSlide allows past the cover
            // bounds.
            statusHeight = ScreenUtil.getStatusBarHeight() * 2
            MLog.info(TAG, "width = $windowWidth, height = $windowHeight, statusHeight = $statusHeight")
        }
    }

    /**
     * Each width is measured once and centers its title: x = (mCoverWidth - width) / 2.
     */
    private fun initTextWidth() {

        if (topTitleWidth == 0) {
            val bounds = Rect()
            mTextPaint?.getTextBounds(topTitle, 0, topTitle.length, bounds)
            topTitleWidth = bounds.width()
        }
        if (bottomTitleWidth == 0) {
            val bounds = Rect()
            mTextPaint?.getTextBounds(bottomTitle, 0, bottomTitle.length, bounds)
            bottomTitleWidth = bounds.width()
        }
    }

    // Height
    fun getCoverHeight(): Int = if (mCoverHeight > 0) mCoverHeight else ResolutionUtils.getScreenHeight(context)

    // Current position
    fun getCurrentPos(): CoverPosInfo? = mCurrentPos

    /**
     * CLEAR mode sets every pixel to fully transparent, rather than blending, so the surface below
     * shows through.
     */
    fun hideCover(canvas: Canvas) {

        MLog.info(TAG, "hideCover: draw transparent")
        mCurrentPos = null
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    // 利用此CoverPosInfo 自动滑动
    fun autoSlide(posInfo: CoverPosInfo, isReset: Boolean, velocity: Float) {

        MLog.info(TAG, "autoSlide -> startScroll： posInfo = $posInfo, isReset = $isReset, ")

        // Runs synchronously on the caller's thread and draws one frame per step of velocity.
        // velocity must be positive for the bound to be reached. Example: TO_TOP, reset,
        // mCoverHeight 2000, start 1900, velocity 60: frames are drawn at 1960 and 2000 (clamped),
        // then the next pass sees 2000 >= 2000, clears the surface and stops.
        var currentY = posInfo.positionY

        while (true) {

            // drawCover clamps positionY, so each step starts again from the unclamped currentY
            val newPosInfo = CoverPosInfo(currentY, posInfo.direction)

            // For TO_TOP, positionY is the cover's top edge: a reset pushes it down to
            // mCoverHeight, off the screen, and a completed slide pulls it up to -statusHeight.
            if (newPosInfo.direction == DIRECTION_TO_TOP) {
                if (isReset) {
                    if (newPosInfo.positionY >= mCoverHeight) {
                        // Reset offset
                        val canvas: Canvas? = holder.lockCanvas()
                        canvas?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }
                        break
                    }

                    newPosInfo.positionY += velocity
                    currentY += velocity

                    if (newPosInfo.positionY > mCoverHeight) {
                        newPosInfo.positionY = mCoverHeight.toFloat()
                        currentY = mCoverHeight.toFloat()
                    }
                } else {
                    // Steps between 0 and -statusHeight are drawn at 0 because drawCover clamps
                    // there, so the fully shown cover stays on screen for a few more frames before
                    // the clear.
                    if (newPosInfo.positionY <= -statusHeight) {
                        // 到头，不再滑动
                        newPosInfo.positionY = -statusHeight.toFloat()
                        val canvas: Canvas? = holder.lockCanvas()
                        canvas?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }
                        break
                    }

                    newPosInfo.positionY -= velocity
                    currentY -= velocity

                    if (newPosInfo.positionY <= -statusHeight) {
                        newPosInfo.positionY = -statusHeight.toFloat()
                        currentY = -statusHeight.toFloat()
                    }
                }
            } else {
                // For TO_BOTTOM, the cover is offset by positionY - mCoverHeight: a reset drops
                // positionY to 0 (cover above the screen) and a completed slide raises it to
                // mCoverHeight + statusHeight.
                if (isReset) {
                    if (newPosInfo.positionY <= 0) {
                        // reset to 0
                        val canvas: Canvas? = holder.lockCanvas()
                        canvas?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }

                        break
                    }

                    newPosInfo.positionY -= velocity
                    currentY -= velocity

                    if (newPosInfo.positionY <= 0) {
                        newPosInfo.positionY = 0f
                        currentY = 0f
                    }
                } else {
                    // Past mCoverHeight, drawCover clamps each frame to mCoverHeight, so the
                    // overshoot repeats the fully shown frame until this bound clears the surface.
                    if (newPosInfo.positionY >= mCoverHeight + statusHeight) {
                        //reset to max
                        newPosInfo.positionY = mCoverHeight.toFloat()
                        val canvas: Canvas? = holder.lockCanvas()
                        canvas?.let {
                            hideCover(it)
                            holder.unlockCanvasAndPost(it)
                        }

                        break
                    }

                    newPosInfo.positionY += velocity
                    currentY += velocity

                    if (newPosInfo.positionY >= mCoverHeight + statusHeight) {
                        newPosInfo.positionY = mCoverHeight.toFloat() + statusHeight
                        currentY = mCoverHeight.toFloat() + statusHeight
                    }
                }
            }
            // Each frame clears the surface first, then draws at the new position.
            // A frame with no canvas (surface not ready) is skipped and nothing is unlocked.
            val canvas: Canvas? = holder.lockCanvas()
            canvas?.let {
                hideCover(it)
                drawCover(it, newPosInfo)
                holder.unlockCanvasAndPost(it)
            }
        }
    }

    /**
     * Clamps and stores posInfo, then draws the direction's cover and its hint decorations
     * relative to positionY. Example: TO_BOTTOM, mCoverHeight 2000, positionY 500 gives a roll of
     * -1500, so the next cover is translated 1500 px up.
     */
    fun drawCover(canvas: Canvas, posInfo: CoverPosInfo?) {

        if (posInfo == null)
            return

        val coverRollHeightY: Float

        if (posInfo.direction == DIRECTION_TO_TOP) {
            posInfo.let {
                it.positionY = it.positionY.coerceAtLeast(0f)
                //Cover bitmap's Roll y
                coverRollHeightY = it.positionY.coerceAtLeast(0f)
            }
        } else {
            posInfo.let {
                it.positionY = it.positionY.coerceAtMost(mCoverHeight.toFloat())
                //Cover bitmap's Roll y
                coverRollHeightY = (-mCoverHeight + it.positionY).coerceAtMost(0f)
            }
        }

        // coverMatrix is the identity here after the previous pass's reset; the translation is
        // added afterwards, in the private drawCover.
        canvas.concat(coverMatrix)

        //need initialize mCurrentPos
        mCurrentPos = posInfo

        if (posInfo.direction == DIRECTION_TO_TOP) {
            /****************直播封面文案*****************/
            val drawTextX = (mCoverWidth - topTitleWidth) / 2f
            // At 3x density with positionY 300, the text baseline is 555, the arrow tip 435 and
            // the lowest dot 390, all riding the cover's top edge.
            val drawTextY = titleMargin + posInfo.positionY
            /****************箭头绘制位置*****************/
            val centerX = mCoverWidth / 2f
            val centerY = arrowMargin + posInfo.positionY
            /****************小圆点绘制位置****************/
            val circleX = centerX
            val circleY = circleMargin + posInfo.positionY
            //draw cover
            drawCover(canvas, coverRollHeightY, mPrevBitmap)
            drawText(canvas, drawTextX, drawTextY, true)
            drawArrow(canvas, centerX, centerY, true)
            drawCircle(canvas, circleX, circleY)
        } else if (posInfo.direction == DIRECTION_TO_BOTTOM) {
            /****************直播封面文案*****************/
            val drawTextX = (mCoverWidth - bottomTitleWidth) / 2f
            val drawTextY = -titleMargin + posInfo.positionY
            /****************箭头绘制位置*****************/
            val centerX = mCoverWidth / 2f
            val centerY = -arrowMargin + posInfo.positionY
            /****************小圆点绘制位置****************/
            val circleX = centerX
            // The bottom dots sit 5 px lower than a mirror of the top layout.
            val circleY = -circleMargin + posInfo.positionY + 5
            //draw cover
            drawCover(canvas, coverRollHeightY, mNextBitmap)
            drawText(canvas, drawTextX, drawTextY, false)
            drawArrow(canvas, centerX, centerY, false)
            drawCircle(canvas, circleX, circleY)
        }

        coverMatrix.reset()
    }

    /**
     * Example: rollHeight -1500 with a 1080x2340 window gives dst (0, -1500, 1080, 840).
     */
    private fun drawCover(canvas: Canvas, rollHeight: Float, covers: Bitmap?) {

        coverMatrix.postTranslate(0f, rollHeight)

        val dst = Rect(0, rollHeight.toInt(), windowWidth, windowHeight + rollHeight.toInt())

        // While setupBitmap is still loading, mCoverBitmap may be null, and then no cover is
        // drawn, only the decorations.
        if (covers != null) {
            // Prev and next covers were already cropped and scaled to the window size by
            // cropToWindow, so they are drawn through the translation matrix without a destination
            // rect.
            canvas.drawBitmap(covers, coverMatrix, mCoverPaint)
        } else {
            mCoverBitmap?.let {
                canvas.drawBitmap(it, null, dst, mCoverPaint)
            }
        }
    }

    /**
     * Returns a centered rect with the window's aspect ratio, trimming whichever dimension is too
     * long. Example: a 1080x1920 bitmap in a 1080x2340 window: 1920 is not > 2340, so w3 =
     * 1920*1080/2340 ≈ 886 and the rect is 96..983 by 0..1920. Needs nonzero window and bitmap
     * sizes.
     */
    fun getCropRect(bitmapWidth: Int, bitmapHeight: Int): Rect {

        if (bitmapHeight.toFloat() * windowWidth / bitmapWidth > windowHeight) {
            //crop height
            val h3 = bitmapWidth.toFloat() * windowHeight / windowWidth
            return Rect(0, ((bitmapHeight - h3) / 2).toInt(), bitmapWidth, ((bitmapHeight + h3) / 2).toInt())
        } else {
            val w3 = bitmapHeight.toFloat() * windowWidth / windowHeight
            return Rect(((bitmapWidth - w3) / 2).toInt(), 0, ((bitmapWidth + w3) / 2).toInt(), bitmapHeight)
        }
    }

    /**
     * Makes a cropped copy, then a copy scaled to exactly windowWidth x windowHeight, so the
     * private drawCover can draw it 1:1 through its matrix.
     */
    fun cropToWindow(bitmap: Bitmap): Bitmap {

        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        val rect = getCropRect(bitmapWidth, bitmapHeight)
        //crop bitmap
        val cropBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
        //scale bitmap to target screen size
        return Bitmap.createScaledBitmap(cropBitmap, windowWidth, windowHeight, true)
    }

    /**
     * x, y are the left end of the text baseline, not its center.
     */
    private fun drawText(canvas: Canvas, x: Float, y: Float, isTop: Boolean) {

        mTextPaint?.let {

            if (isTop) {
                canvas.drawText(topTitle, x, y, it)
            } else {
                canvas.drawText(bottomTitle, x, y, it)
            }
        }
    }

    /**
     * The path is rebuilt on every call from the tip at (x, y) with 11 px arms: arms ending below
     * the tip make an upward chevron, arms ending above it a downward one.
     */
    private fun drawArrow(canvas: Canvas, x: Float, y: Float, isTop: Boolean) {

        mArrowPaint?.let { paint ->

            if (isTop) {

                topArrowPath.let {

                    it.reset()
                    it.moveTo(x, y)
                    it.rLineTo(-11f, 11f)
                    it.moveTo(x, y)
                    it.rLineTo(11f, 11f)
                }

                canvas.drawPath(topArrowPath, paint)
            } else {

                bottomArrowPath.let {

                    it.reset()
                    it.moveTo(x, y)
                    it.rLineTo(-11f, -11f)
                    it.moveTo(x, y)
                    it.rLineTo(11f, -11f)
                }

                canvas.drawPath(bottomArrowPath, paint)
            }
        }
    }

    /**
     * Sets the size used for centering and slide bounds, then starts the placeholder load once a
     * positive size is known.
     */
    fun setWidthHeight(width: Int, height: Int) {

        MLog.info(TAG, "setWidthHeight -> width = $width, height = $height")

        mCoverHeight = height
        mCoverWidth = width

        setupBitmap(width, height)
    }

    /**
     * Draws three 2 px dots 15 px apart, at y - 30, y - 15 and y, at alpha 229 out of 255.
     */
    private fun drawCircle(canvas: Canvas, x: Float, y: Float) {

        if (mCirclePaint == null)
            return

        val alpha = 229

        mCirclePaint?.alpha = alpha
        canvas.drawCircle(x, y - 30, 2f, mCirclePaint!!)
        mCirclePaint?.alpha = alpha
        canvas.drawCircle(x, y - 15, 2f, mCirclePaint!!)
        mCirclePaint?.alpha = alpha
        canvas.drawCircle(x, y, 2f, mCirclePaint!!)
    }

    /**
     * The when checks run in order, so a loaded placeholder wins over an invalid size. The load
     * runs on the io scheduler and this returns at once.
     */
    private fun setupBitmap(coverWidth: Int, coverHeight: Int) {

        when {
            mCoverBitmap != null -> MLog.info(TAG, "setupBitmap: already setup")
            coverWidth <= 0 || coverHeight <= 0 -> MLog.info(TAG, "setupBitmap: invalid width or height")
            else -> {
                Schedulers.io().scheduleDirect {

                    // A task queued by an earlier call may already have set the field, so this
                    // check skips a second decode.
                    if (mCoverBitmap == null) {
                        try {
                            // If decoding yields null, the !! below throws and the catch only logs
                            // it, leaving the field null so a later setWidthHeight tries again.
                            mCoverBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.live_room_loading_bg)
                            mCoverBitmap = resizeImage(mCoverBitmap!!, coverWidth, coverHeight)
                            MLog.info(TAG, "setupBitmap: bitmap setup finish")
                        } catch (e: Throwable) {
                            MLog.error(TAG, "setupBitmap decode or create bitmap fail ", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stretches to exactly w x h without keeping the aspect ratio. Example: 720x1280 to 1080x2340
     * scales by 1.5 horizontally and about 1.83 vertically.
     */
    private fun resizeImage(bitmap: Bitmap, w: Int, h: Int): Bitmap {

        val width = bitmap.width
        val height = bitmap.height

        val scaleWidth = w.toFloat() / width
        val scaleHeight = h.toFloat() / height

        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
