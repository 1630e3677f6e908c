/*
 * Tests the swipe cover: SwipeSurfaceView forwards each gesture to a shared CoverDrawThread, and
 * SwipeCoverDrawer paints the previous or next cover bitmap onto the surface. Drawing goes to a
 * 1080×1920 bitmap through BitmapSurfaceHolder. Thread tests wait on drain before reading the
 * state. Other tests call SwipeCoverDrawer directly to check cropping to the window's shape, which
 * side each direction reveals, and that autoSlide tolerates a surface that yields no canvas. The
 * last test checks the thread stays bound to the newer view.
 */
package com.yy.mobile.ui.touch.surface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.SurfaceHolder
import com.yy.mobile.ui.touch.surface.CoverDrawThread.CoverActionState
import com.yy.mobile.ui.touch.surface.SwipeCoverDrawer.Companion.DIRECTION_TO_BOTTOM
import com.yy.mobile.ui.touch.surface.SwipeCoverDrawer.Companion.DIRECTION_TO_TOP
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwipeCoverTest {
    private lateinit var activity: LiveTemplateActivity

    private fun screen() = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)

    /**
     * A tiny single-colour 9×16 bitmap, the same 9:16 shape as the 1080×1920 screen.
     */
    private fun solid(color: Int) = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    private fun drawn(drawer: SwipeCoverDrawer, pos: CoverPosInfo) = screen().also { drawer.drawCover(Canvas(it), pos) }

    @Before
    fun setUp() {
        // The static draw thread would otherwise carry over between tests and tie them to an old
        // view.
        SwipeSurfaceView.mCoverDrawThread = null
        activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
    }

    @Test
    fun coverFollowsTheSwipeOnItsDrawThread() {
        val view = SwipeSurfaceView(activity)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = shadowOf(view).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        val thread = SwipeSurfaceView.mCoverDrawThread!!
        // Waits for the thread to handle its start-up messages before the drawer is replaced, so
        // those messages cannot use the old holder.
        drain(thread)
        // Delegates everything to the view except the surface holder, so frames land in a bitmap
        // instead of Robolectric's canvas-less holder.
        thread.setDrawer(object : ICoverDrawer by view {
            override fun getSurfaceHolder(): SurfaceHolder = BitmapSurfaceHolder(screen())
        })
        fun after(action: () -> Unit): CoverActionState {
            action()
            drain(thread)
            return thread.currentState()
        }
        val slide = { view.scrollSlide(CoverPosInfo(600, DIRECTION_TO_TOP)) }
        // Scrolling puts the thread in SCROLL; hideCover, resetCover and autoSlide each end in
        // HIDE.
        assertEquals(CoverActionState.SCROLL, after(slide))
        assertEquals(CoverActionState.HIDE, after { view.hideCover() })
        assertEquals(CoverActionState.SCROLL, after(slide))
        assertEquals(CoverActionState.HIDE, after { view.resetCover() })
        assertEquals(CoverActionState.SCROLL, after(slide))
        assertEquals(CoverActionState.HIDE, after { view.autoSlide(3000, DIRECTION_TO_TOP) })

        assertEquals(CoverActionState.SCROLL, after(slide))
        view.prevBackground(solid(Color.RED))
        // A previous background set while scrolling is not drawn yet; only after hideCover does
        // position 0 show red.
        assertNotEquals(Color.RED, drawn(view.getDrawer(), CoverPosInfo(0, DIRECTION_TO_TOP)).getPixel(100, 100))
        assertEquals(CoverActionState.HIDE, after { view.hideCover() })
        assertEquals(Color.RED, drawn(view.getDrawer(), CoverPosInfo(0, DIRECTION_TO_TOP)).getPixel(100, 100))
        view.nextBackground(solid(Color.BLUE))
        // With the cover already hidden, a next background is drawn at once; here it is drawn at
        // position 1920 moving to the bottom.
        assertEquals(Color.BLUE, drawn(view.getDrawer(), CoverPosInfo(1920, DIRECTION_TO_BOTTOM)).getPixel(100, 100))
    }

    @Test
    fun coverIsCroppedToTheWindowShape() {
        val drawer = SwipeCoverDrawer(activity, BitmapSurfaceHolder(screen()))
        drawer.prevBitmap(null)
        // Crops to the 1080×1920 window's 9:16 shape centred: (2400 − 1920) / 2 = 240 rows off top
        // and bottom, then (1440 − 1080) / 2 = 180 columns off each side.
        assertEquals(Rect(0, 240, 1080, 2160), drawer.getCropRect(1080, 2400))
        assertEquals(Rect(180, 0, 1260, 1920), drawer.getCropRect(1440, 1920))
        // A 108×240 image cropped to 9:16 keeps its middle 108×192 rows, 24 to 216, which is
        // exactly the red band; blue lies only outside it.
        val banded = Bitmap.createBitmap(108, 240, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            Canvas(this).apply { clipRect(0, 24, 108, 216); drawColor(Color.RED) }
        }
        val cover = drawer.cropToWindow(banded)
        assertEquals(listOf(1080, 1920), listOf(cover.width, cover.height))
        // The crop is scaled up to 1080×1920, and both corners being red show that no blue rows
        // were kept.
        assertEquals(listOf(Color.RED, Color.RED), listOf(cover.getPixel(0, 0), cover.getPixel(1079, 1919)))
    }

    @Test
    fun upwardSlideShowsThePreviousCoverDownwardTheNext() {
        val drawer = SwipeCoverDrawer(activity, BitmapSurfaceHolder(screen()))
        drawer.setWidthHeight(1080, 1920)
        drawer.prevBitmap(solid(Color.RED))
        drawer.nextBitmap(solid(Color.BLUE))
        val up = drawn(drawer, CoverPosInfo(400, DIRECTION_TO_TOP))
        // Moving to the top at 400, rows above 400 stay transparent and the previous cover starts
        // below; moving to the bottom, the next cover fills the rows above 400.
        assertEquals(listOf(Color.TRANSPARENT, Color.RED), listOf(up.getPixel(100, 398), up.getPixel(100, 402)))
        val down = drawn(drawer, CoverPosInfo(400, DIRECTION_TO_BOTTOM))
        assertEquals(listOf(Color.BLUE, Color.TRANSPARENT), listOf(down.getPixel(100, 398), down.getPixel(100, 402)))
        // The drawer remembers the last position it drew.
        assertEquals(CoverPosInfo(400, DIRECTION_TO_BOTTOM), drawer.getCurrentPos())
    }

    @Test
    fun autoSlideGoesOnWhileTheSurfaceGivesNoCanvas() {
        val noSurface = object : SurfaceHolder by BitmapSurfaceHolder(screen()) {
            override fun lockCanvas(): Canvas? = null
            // Fails the test if the drawer posts a null canvas; the test passes when the slide
            // runs to its end without doing so or throwing.
            override fun unlockCanvasAndPost(canvas: Canvas?) = require(canvas != null)
        }
        val drawer = SwipeCoverDrawer(activity, noSurface)
        drawer.setWidthHeight(1080, 1920)
        drawer.autoSlide(CoverPosInfo(600, DIRECTION_TO_TOP), false, 200f)
    }

    @Test
    fun anOlderViewsSurfaceGoingAwayLeavesTheNewerOneBound() {
        val (older, newer) = List(2) { SwipeSurfaceView(activity) }.map { it to shadowOf(it).fakeSurfaceHolder }
        older.second.callbacks.forEach { it.surfaceCreated(older.second) }
        newer.second.callbacks.forEach { it.surfaceCreated(newer.second) }
        older.second.callbacks.forEach { it.surfaceDestroyed(older.second) }
        // The older view's surfaceDestroyed must leave the shared thread's drawer set to the newer
        // view.
        assertSame(newer.first, SwipeSurfaceView.mCoverDrawThread!!.mICoverDrawer)
    }
}
