/*
 * Checks how CurtainComponent lays out the plays that CurtainPlayMaster asks it to run. Each play
 * gets a container for its level, and containers sit under R.id.root_curtain in ascending level
 * order. A second play on the same level reuses that container and replaces what it showed.
 * Removing the fragment empties the root. A play whose start throws is logged under
 * CurtainComponent.TAG and cleared from currentPlay, and the next play on that level still starts.
 */
package com.yy.mobile.ui.curtain

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CurtainComponentTest {
    /**
     * Records the container it was given and adds one view to it; with fails set, startPlay throws
     * before touching the container.
     */
    private class Play(private val level: Int, private val fails: Boolean = false) : CurtainPlay {
        var container: ViewGroup? = null
        /**
         * Built lazily from the container's context, so it exists only after startPlay has run.
         */
        val content by lazy { View(container!!.context) }
        override fun name() = "play$level"
        override fun playOnLevelNumber() = level
        override fun startPlay(container: ViewGroup) {
            if (fails) throw IllegalStateException("cannot start")
            this.container = container
            container.addView(content)
        }
    }

    private lateinit var activity: LiveTemplateActivity
    private lateinit var component: CurtainComponent
    private lateinit var master: CurtainPlayMaster
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
        component = CurtainComponent()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, component).commitNow()
        master = CurtainPlayMaster.get(activity)!!
        root = component.view!!.findViewById(R.id.root_curtain)
    }

    @Test
    fun playsStartInTheirLevelContainers() {
        val plays = listOf(Play(5), Play(1), Play(3))
        plays.forEach { master.requestPlay(it) }
        assertEquals(3, root.childCount)
        // Levels 5, 1 and 3 are requested in that order, yet the containers are expected as levels
        // 1, 3, 5, which is plays[1], plays[2], plays[0].
        assertEquals(listOf(plays[1].container, plays[2].container, plays[0].container), (0..2).map { root.getChildAt(it) })
        plays.forEach { assertSame(it.content, it.container!!.getChildAt(0)) }

        val again = Play(3)
        master.requestPlay(again)
        assertSame(plays[2].container, again.container)
        // The level 3 container must hold only the new play's view, so the earlier view was
        // removed.
        assertEquals(listOf(again.content), (0 until again.container!!.childCount).map { again.container!!.getChildAt(it) })

        activity.supportFragmentManager.beginTransaction().remove(component).commitNow()
        assertEquals(0, root.childCount)
    }

    @Test
    fun levelsAreStackedInAscendingOrder() {
        val levels = listOf(7, 2, 9, 4, 0)
        levels.forEach { master.requestPlay(Play(it)) }
        // For levels 7, 2, 9, 4, 0 the root's children must be the containers for 0, 2, 4, 7, 9.
        assertEquals(levels.sorted().map { component.getContainerView(it) }, (0 until root.childCount).map { root.getChildAt(it) })
    }

    @Test
    fun playThatThrowsIsLoggedAndEnded() {
        ShadowLog.clear()
        master.requestPlay(Play(2, fails = true))
        // The failed play does not stay current, and its exception appears in exactly one log
        // entry carrying a throwable.
        assertNull(master.currentPlay.value)
        assertEquals("cannot start", ShadowLog.getLogsForTag(CurtainComponent.TAG).single { it.throwable != null }.throwable.message)
        val next = Play(2)
        master.requestPlay(next)
        assertSame(next, master.currentPlay.value)
        assertSame(next.content, next.container!!.getChildAt(0))
    }
}
