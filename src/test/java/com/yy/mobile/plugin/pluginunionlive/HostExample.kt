/*
 * Drives the plug-in from outside, the way a host app would, printing each result instead of
 * asserting it. It loads the generated DartsFactory by class name, lists its registry and calls
 * the ILivePluginCore it holds. It parses three config maps and then builds one
 * LiveTemplateActivity with a vertical layout. Into that layout it adds the gift icon, a curtain
 * with two plays, the bottom-expand list and a swipe cover. The cover's draw thread is redirected
 * to a bitmap. Last, it decodes a hand-built treasure packet. Each step leaves views in the shared
 * layout, but none reads another step's output.
 */
package com.yy.mobile.plugin.pluginunionlive

import android.graphics.Bitmap
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.config.`LivePhoneTypeConfig$Parser`
import com.yy.config.`ShareMiniProgramConfig$Parser`
import com.yy.config.`useBidong$Parser`
import com.yy.live.module.giftmodule.GiftIconViewController
import com.yy.mobile.perf.PerfSDK
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.ui.bottomexpand.BottomExpandFunctionsAdapter
import com.yy.mobile.ui.curtain.CurtainComponent
import com.yy.mobile.ui.curtain.CurtainPlay
import com.yy.mobile.ui.curtain.CurtainPlayMaster
import com.yy.mobile.ui.gift.GiftComponent
import com.yy.mobile.ui.touch.surface.BitmapSurfaceHolder
import com.yy.mobile.ui.touch.surface.CoverPosInfo
import com.yy.mobile.ui.touch.surface.ICoverDrawer
import com.yy.mobile.ui.touch.surface.SwipeSurfaceView
import com.yy.mobile.ui.touch.surface.drain
import com.yy.mobile.ui.treasurechest.protocol.DefaultTreasureTerminateProtocol
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.pref.AccountPref
import com.yy.mobile.yyprotocol.core.ByteString
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.StandInCores
import com.yymobile.core.basechannel.ChannelInfoSupportUtil
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.live.livedata.HomeItemInfo
import com.yymobile.core.mobilelive.ILivePluginCore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Does the host app's part: loads the plug-in's factory, calls its facade, feeds its config
 * parsers, shows its live-room pieces in a LiveTemplateActivity and hands it a packet, printing
 * what the plug-in gives back. Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HostExample {
    /**
     * Runs everything queued on the main looper, so posted view and fragment work is done before
     * the next print.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun run() {
        // The factory class is found by its generated name and built through its no-argument
        // constructor; a wrong name fails here with ClassNotFoundException.
        val factory = Class.forName("com.yy.android.sniper.apt.darts.pluginunionlive\$\$\$DartsFactory\$\$\$proxy")
            .getDeclaredConstructor().newInstance() as DartsFactory
        // The registry is sorted by interface name so the printed lines come out in the same order
        // on every run.
        factory.dartsMap.entries.sortedBy { it.key.name }
            .forEach { println("registry: ${it.key.simpleName} -> ${it.value.dartsInstance.javaClass.name}") }
        // The non-null assertion throws if the factory registers no ILivePluginCore.
        val core = factory.dartsMap[ILivePluginCore::class.java]!!.dartsInstance as ILivePluginCore
        core.sendGift(1, 10001L, 20, 0, linkedMapOf("source" to "example"), false)
        core.sendGift(3, 10001L, 21, 7, null, true)
        // Prints the calls the registered GiftCore recorded from the two sendGift calls above.
        println("facade: gift core received ${(ICoreManagerBase.getCore(IGiftCore::class.java) as StandInCores.GiftCore).calls}")
        core.saveClickState("gift_tab", true)
        // Only gift_tab was saved, so the noble_tab query shows what the facade returns for a key
        // it never stored.
        println("facade: checkHasClick(gift_tab)=${core.checkHasClick("gift_tab")}, checkHasClick(noble_tab)=${core.checkHasClick("noble_tab")}")
        println("facade: recharge url ${core.getRechargeUrl("https://pay.example/recharge", "union live", "88")}")
        core.sendStatistic(HomeItemInfo().apply { type = 1 })
        // Shows which keys PerfSDK started timing for a type 1 item, sorted for stable output.
        println("facade: sendStatistic(type 1) started ${PerfSDK.instance().startTimes.keys.sorted()}")

        // One map holds every config as raw JSON under its key; each generated parser reads only
        // its own entry from it.
        val configs = mapOf("LivePhoneTypeConfig" to """{"phoneType":2}""", "shareWeChatMiniProgramSwitch" to """{"switch":1}""",
            "useBidong" to """{"useBidongV1":"1"}""")
        println("config: phoneType=${`LivePhoneTypeConfig$Parser`().parse(configs).phoneType}, " +
            "mSwitch=${`ShareMiniProgramConfig$Parser`().parse(configs).mSwitch}, useBidongV1=${`useBidong$Parser`().parse(configs).useBidongV1}")

        val activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
        AccountPref.init(activity)
        val room = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        activity.setContentView(room)

        // Business id support, MicQueue mode and ENT_TYPE are the conditions under which the gift
        // icon is shown visible.
        ChannelInfoSupportUtil.setSupportBusinessId(true)
        (ICoreManagerBase.getChannelLinkCore() as StandInCores.ChannelLinkCore).currentChannelInfo =
            ChannelInfo().apply { channelMode = ChannelInfo.ChannelMode.MicQueue_Mode; channelType = ChannelInfo.ChannelType.ENT_TYPE }
        // The icon needs a RelativeLayout parent because the controller positions it with
        // RelativeLayout.LayoutParams.
        val bottom = RelativeLayout(activity).also { room.addView(it) }
        GiftIconViewController().show(activity, bottom)
        val icon = bottom.getChildAt(0)
        println("gift icon: visible=${icon.visibility == View.VISIBLE}, leftMargin=${(icon.layoutParams as RelativeLayout.LayoutParams).leftMargin}")
        icon.performClick()
        idle()
        val panel = activity.supportFragmentManager.findFragmentByTag(GiftIconViewController.GIFT_COMPONET) as GiftComponent
        println("gift icon: tap opened ${panel.javaClass.simpleName} from=${panel.from}")

        val curtain = CurtainComponent()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, curtain).commitNow()
        // Fireworks is requested at level 4 before banner at level 1; containers are stacked by
        // ascending level, so the printout lists banner first.
        listOf(4 to "fireworks", 1 to "banner").forEach { (level, text) ->
            CurtainPlayMaster.get(activity)!!.requestPlay(object : CurtainPlay {
                override fun name() = text
                override fun playOnLevelNumber() = level
                override fun startPlay(container: ViewGroup) = container.addView(TextView(container.context).apply { this.text = text })
            })
        }
        val root = curtain.view!!.findViewById<ViewGroup>(R.id.root_curtain)
        println("curtain: containers bottom to top show " +
            (0 until root.childCount).map { ((root.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text })

        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        room.addView(recycler, LinearLayout.LayoutParams(-1, 600))
        val tapped = mutableListOf<String>()
        // Titles are the tags with the first letter capitalised; only "record" is passed in the
        // red dot set.
        recycler.adapter = BottomExpandFunctionsAdapter(listOf("share" to R.drawable.icon_expand_share,
            "record" to R.drawable.icon_expand_record, "setting" to R.drawable.icon_expand_setting)
            .map { (tag, iconRes) -> ActionInfo(tag.replaceFirstChar { it.uppercase() }, iconRes, tag) { tapped += tag } }, setOf("record"))
        idle()
        // The 600 px tall list has room for all three rows, so each holder exists after idle.
        val holders = (0..2).map { recycler.findViewHolderForAdapterPosition(it) as BottomExpandFunctionsAdapter.FunctionViewHolder }
        println("bottom expand: " + holders.map { "${it.title!!.text} reddot=${it.moreRed!!.visibility == View.VISIBLE}" })
        // The tap on the second row runs the record action, which appends its tag to tapped.
        holders[1].itemView.performClick()
        println("bottom expand: tap on item 2 ran $tapped")

        // The draw thread is held in a static field; clearing it makes this view start its own
        // thread.
        SwipeSurfaceView.mCoverDrawThread = null
        val swipe = SwipeSurfaceView(activity).also { room.addView(it) }
        idle()
        // Robolectric never creates the surface, so surfaceCreated is called by hand on each
        // registered callback to start the draw thread.
        val fake = shadowOf(swipe).fakeSurfaceHolder
        fake.callbacks.forEach { it.surfaceCreated(fake) }
        val thread = SwipeSurfaceView.mCoverDrawThread!!
        // Draining before setDrawer lets the thread finish the messages queued at start-up before
        // its drawer is replaced.
        drain(thread)
        val screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // The view's own drawer is reused except that its canvas comes from a 1080×1920 bitmap.
        thread.setDrawer(object : ICoverDrawer by swipe {
            override fun getSurfaceHolder(): SurfaceHolder = BitmapSurfaceHolder(screen)
        })
        // After each action the thread is drained so the printed state reflects the handled
        // message; the cover test expects SCROLL after scrollSlide and HIDE after autoSlide or
        // resetCover.
        listOf<Pair<String, () -> Unit>>("scrollSlide" to { swipe.scrollSlide(CoverPosInfo(500, 1)) }, "autoSlide" to { swipe.autoSlide(4000, 1) },
            "scrollSlide" to { swipe.scrollSlide(CoverPosInfo(300, 2)) }, "resetCover" to { swipe.resetCover() }).forEach { (name, action) ->
            action()
            drain(thread)
            println("swipe cover: after $name the draw thread is ${thread.currentState()}")
        }

        // The little-endian packet starts with the count 2 and is followed by two key/value pairs,
        // each string written as a 16-bit length and its UTF-8 bytes.
        val packet = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putInt(2)
        listOf("chestId", "77", "title", "宝箱").map { it.toByteArray() }.forEach { packet.putShort(it.size.toShort()).put(it) }
        val protocol = DefaultTreasureTerminateProtocol()
        // Only the written part is passed: 4 + (2+7) + (2+2) + (2+5) + (2+6) = 30 of the 64 bytes.
        protocol.unString(ByteString(packet.array().copyOf(packet.position())))
        println("treasure packet: extendInfo=${protocol.extendInfo}")
    }
}
