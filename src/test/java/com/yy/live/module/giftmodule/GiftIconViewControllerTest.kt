/*
 * Checks how GiftIconViewController places its gift icon, when it shows or hides the icon, and
 * what a tap on it does. setUp registers StandInCores cores with ICoreManagerBase and sets the
 * link core's channel so the icon is visible. It then builds a LiveTemplateActivity. Each test
 * flips one condition at a time (channel mode, game template, chat panels, police flag, network)
 * and reads the result from the icon's visibility, RxBus events, the toast, statistic calls or the
 * gift fragment the tap adds. Controllers created through showIcon are collected so tearDown can
 * dismiss each one.
 */
package com.yy.live.module.giftmodule

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.yy.live.publicapi.PublicApiManager
import com.yy.mobile.RxBus
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.liveapi.gift.IGiftServiceApi.GiftIconState
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconCreated_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.GiftComponent
import com.yy.mobile.ui.gift.TalentScoutGiftComponent
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.pref.AccountPref
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.StandInCores
import com.yymobile.core.basechannel.ChannelInfoSupportUtil
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelInfo.ChannelMode
import com.yymobile.core.channel.ChannelInfo.ChannelType
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yymobile.core.talentscout.ITalentScoutCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class GiftIconViewControllerTest {
    /**
     * Taken from ICoreManagerBase rather than created, so the controller reads the same instance;
     * setUp rewrites its fields before every test because tests change them.
     */
    private val link = ICoreManagerBase.getChannelLinkCore() as StandInCores.ChannelLinkCore
    private val talentScout = StandInCores.TalentScoutCore()
    private val statistic = StandInCores.HiidoStatisticCore()
    private val chatEmotion = StandInCores.ChatEmotionCore()
    private val gift = StandInCores.GiftCore()
    /**
     * Every controller showIcon creates is kept here so tearDown dismisses each one, even when a
     * test shows several.
     */
    private val controllers = mutableListOf<GiftIconViewController>()
    private lateinit var activity: LiveTemplateActivity

    @Before
    fun setUp() {
        // MicQueue mode on an ENT_TYPE channel, with business id support and no game template, is
        // the one combination iconShowsOnlyOnBusinessMicQueueChannelsOutsideGames expects to leave
        // the icon visible.
        link.currentChannelInfo = ChannelInfo().apply { channelMode = ChannelMode.MicQueue_Mode; channelType = ChannelType.ENT_TYPE }
        link.channelPolice = false
        link.gameTemplate = false
        ChannelInfoSupportUtil.setSupportBusinessId(true)
        // giftIconState is a global that tapOpensTheGiftPanel switches to pkfirstcharge, so it is
        // put back to gift before each test.
        PublicApiManager.giftIconState = GiftIconState.gift
        ICoreManagerBase.registerCore(ITalentScoutCore::class.java, talentScout)
        ICoreManagerBase.registerCore(IHiidoStatisticCore::class.java, statistic)
        ICoreManagerBase.registerCore(IChatEmotionCore::class.java, chatEmotion)
        ICoreManagerBase.registerCore(IGiftCore::class.java, gift)
        // AccountPref is initialised with this activity because taps write the HAVE_CLICK_GIFTICON
        // preference that tapOpensTheGiftPanel reads back.
        activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
        AccountPref.init(activity)
    }

    @After
    fun tearDown() = controllers.forEach { it.dismiss() }

    /**
     * Each call makes a fresh RelativeLayout the content view, which replaces icons from earlier
     * calls; the controller's icon is read back as the container's first child.
     */
    private fun showIcon(): View {
        val container = RelativeLayout(activity)
        activity.setContentView(container)
        GiftIconViewController().also { controllers += it }.show(activity, container)
        return container.getChildAt(0)
    }

    /**
     * Idling the main looper runs the work the click posted, such as the fragment transaction
     * adding a gift panel, before the assertions look for it.
     */
    private fun tap(icon: View) {
        icon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun tapOpensTheGiftPanel() {
        val events = mutableListOf<Any>()
        val subscriptions = listOf(IGiftUIListener_onHideImmediately_EventArgs::class.java, IGiftUIListener_onGiftButtonClick_EventArgs::class.java)
            .map { type -> RxBus.getDefault().register(type).subscribe { events += it } }
        val icon = showIcon()
        assertEquals(View.VISIBLE, icon.visibility)
        val params = icon.layoutParams as RelativeLayout.LayoutParams
        // At xxhdpi, 3 px make one dp, so 120 px is 40dp and 24 px is 8dp; on the 1080 px wide
        // screen a 930 px left margin leaves 1080 − 930 − 120 = 30 px to the right edge.
        assertEquals(listOf(120, 120, 930, 24), listOf(params.width, params.height, params.leftMargin, params.bottomMargin))
        assertEquals(RelativeLayout.TRUE, params.rules[RelativeLayout.ALIGN_PARENT_BOTTOM])

        tap(icon)
        subscriptions.forEach { it.dispose() }
        // One tap records the click in account 0's preferences, posts onHideImmediately before
        // onGiftButtonClick, and carries the tapped icon in the second event.
        assertEquals(1, AccountPref.instance(0).getInt("HAVE_CLICK_GIFTICON", 0))
        assertTrue(events[0] is IGiftUIListener_onHideImmediately_EventArgs)
        assertSame(icon, (events[1] as IGiftUIListener_onGiftButtonClick_EventArgs).view)
        assertTrue(statistic.calls.isEmpty())
        // In the plain gift state the tap sends no statistic and opens only GiftComponent, with
        // from set to "other"; the talent scout panel stays absent.
        val panel = fragment(GiftIconViewController.GIFT_COMPONET) as GiftComponent
        assertEquals("other", panel.from)
        assertNull(fragment(GiftIconViewController.GIFT_TALENT_SCOUT_COMPONET))

        // Switching to pkfirstcharge with talent scout mode on makes the same icon send exactly
        // one statistic and open TalentScoutGiftComponent instead.
        PublicApiManager.giftIconState = GiftIconState.pkfirstcharge
        talentScout.talentScoutMode = true
        tap(icon)
        assertEquals(listOf("sendEventStatistic[0, 51712, 0017]"), statistic.calls)
        assertEquals("other", (fragment(GiftIconViewController.GIFT_TALENT_SCOUT_COMPONET) as TalentScoutGiftComponent).from)

        // When an onGiftIconCreated event is posted, the existing icon removes itself from its
        // container.
        RxBus.getDefault().post(IGiftUIListener_onGiftIconCreated_EventArgs())
        assertNull(icon.parent)
    }

    @Test
    @Config(qualifiers = "+land")
    fun landscapeAnchorsTheIconRight() {
        val params = showIcon().layoutParams as RelativeLayout.LayoutParams
        // In landscape the icon keeps its 120 px size but is pinned to the parent's right edge,
        // with 24 px right and bottom margins in place of the portrait left margin.
        assertEquals(listOf(120, 120, 24, 24), listOf(params.width, params.height, params.rightMargin, params.bottomMargin))
        assertEquals(RelativeLayout.TRUE, params.rules[RelativeLayout.ALIGN_PARENT_RIGHT])
    }

    @Test
    fun iconShowsOnlyOnBusinessMicQueueChannelsOutsideGames() {
        // Each triple is (business id supported, channel mode, game template); only the last meets
        // all three conditions, so it alone expects VISIBLE.
        val cases = listOf(Triple(false, ChannelMode.MicQueue_Mode, false), Triple(true, ChannelMode.Free_Mode, false),
            Triple(true, ChannelMode.MicQueue_Mode, true), Triple(true, ChannelMode.MicQueue_Mode, false))
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), cases.map { (business, mode, game) ->
            ChannelInfoSupportUtil.setSupportBusinessId(business)
            link.currentChannelInfo.channelMode = mode
            link.gameTemplate = game
            showIcon().visibility
        })

        // After the icon is shown, visibility is worked out again on every
        // updateCurrentChannelInfo event, so each step below changes one input and posts that
        // event.
        val icon = showIcon()
        fun afterChannelUpdate(): Int {
            RxBus.getDefault().post(IChannelLinkClient_updateCurrentChannelInfo_EventArgs(link.currentChannelInfo))
            shadowOf(Looper.getMainLooper()).idle()
            return icon.visibility
        }
        // An open chat input hides the icon, and so does gift.chatEmotionShown; each hides it only
        // while it is set.
        chatEmotion.chatInputShown = true
        assertEquals(View.GONE, afterChannelUpdate())
        chatEmotion.chatInputShown = false
        assertEquals(View.VISIBLE, afterChannelUpdate())
        gift.chatEmotionShown = true
        assertEquals(View.GONE, afterChannelUpdate())
        gift.chatEmotionShown = false
        link.currentChannelInfo.channelMode = ChannelMode.Free_Mode
        assertEquals(View.GONE, afterChannelUpdate())
        link.currentChannelInfo.channelMode = ChannelMode.MicQueue_Mode
        assertEquals(View.VISIBLE, afterChannelUpdate())
        link.gameTemplate = true
        assertEquals(View.GONE, afterChannelUpdate())
    }

    @Test
    fun refusalsToastTheirReason() {
        val icon = showIcon()
        fun toastOnTap(): String {
            tap(icon)
            return ShadowToast.getTextOfLatestToast().toString()
        }
        link.channelPolice = true
        // With the police flag set, the tap shows the channel police refusal and nothing else is
        // checked in this test.
        assertEquals(activity.getString(R.string.str_forbid_gift_with_userInfo_channelPolice), toastOnTap())
        link.channelPolice = false
        // Without business id support, the channel type decides the message: NULL_TYPE gets the
        // null type toast, and GAME_TYPE gets the channel type toast.
        ChannelInfoSupportUtil.setSupportBusinessId(false)
        link.currentChannelInfo.channelType = ChannelType.NULL_TYPE
        assertEquals(activity.getString(R.string.str_cant_channel_null_type_error), toastOnTap())
        link.currentChannelInfo.channelType = ChannelType.GAME_TYPE
        assertEquals(activity.getString(R.string.str_cant_send_gift_channel_type_error), toastOnTap())
        ChannelInfoSupportUtil.setSupportBusinessId(true)
        // With business id support back and no active network, the tap refuses with the network
        // message.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(activity.getString(R.string.str_network_not_capable), toastOnTap())
        // None of the refused taps added a gift panel.
        assertNull(fragment(GiftIconViewController.GIFT_COMPONET))
    }
}
