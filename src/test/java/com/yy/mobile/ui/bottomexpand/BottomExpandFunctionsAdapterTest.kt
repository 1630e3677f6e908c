/*
 * Binds three ActionInfo items through BottomExpandFunctionsAdapter in a RecyclerView and reads
 * back what each row shows and runs. Native graphics mode gives real bitmap pixels, so icon
 * colours can be checked. A second test rebinds an existing holder to another position. It
 * confirms that the title, red dot and click action all follow the new item.
 */
package com.yy.mobile.ui.bottomexpand

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BottomExpandFunctionsAdapterTest {
    /**
     * Each item's action appends its own tag, so the order of taps can be checked.
     */
    private val tapped = mutableListOf<String>()
    private val items = listOf(
        ActionInfo("Share", R.drawable.icon_expand_share, "share") { tapped += "share" },
        ActionInfo("Record", R.drawable.icon_expand_record, "record") { tapped += "record" },
        ActionInfo("Setting", R.drawable.icon_expand_setting, "setting") { tapped += "setting" })
    /**
     * "unknown" matches no item's tag, so only the record row should show a red dot.
     */
    private val adapter = BottomExpandFunctionsAdapter(items, setOf("record", "unknown"))
    private lateinit var recycler: RecyclerView

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
        recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        recycler.adapter = adapter
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun holder(position: Int) = recycler.findViewHolderForAdapterPosition(position) as BottomExpandFunctionsAdapter.FunctionViewHolder

    /**
     * Samples the centre pixel of the icon bitmap, which needs the drawable to be a
     * BitmapDrawable.
     */
    private fun iconColor(holder: BottomExpandFunctionsAdapter.FunctionViewHolder) =
        (holder.icon!!.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun itemsShowTitleIconRedDotAndRunTheirAction() {
        assertEquals(3, recycler.childCount)
        assertEquals(listOf("Share", "Record", "Setting"), (0..2).map { holder(it).title!!.text.toString() })
        assertEquals(listOf(Color.rgb(39, 174, 96), Color.rgb(41, 128, 185), Color.rgb(127, 140, 141)), (0..2).map { iconColor(holder(it)) })
        // Rows without a red dot use INVISIBLE rather than GONE.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), (0..2).map { holder(it).moreRed!!.visibility })
        holder(2).itemView.performClick()
        holder(1).itemView.performClick()
        assertEquals(listOf("setting", "record"), tapped)
    }

    @Test
    fun reboundHolderDropsTheRedDotAndTheOldAction() {
        val recycled = holder(1)
        // Rebinding the record row's holder to position 0 must clear the red dot it had and
        // replace its click action, so the tap runs only share.
        adapter.onBindViewHolder(recycled, 0)
        assertEquals("Share", recycled.title!!.text.toString())
        assertEquals(View.INVISIBLE, recycled.moreRed!!.visibility)
        recycled.itemView.performClick()
        assertEquals(listOf("share"), tapped)
    }
}
