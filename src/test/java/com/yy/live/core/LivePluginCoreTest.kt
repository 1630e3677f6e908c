/*
 * Robolectric tests for the plug-in's Darts factory and the ILivePluginCore facade it serves. The
 * factory is built by reflection from its class name, and the facade is taken from its dartsMap.
 * Before each test, cores from StandInCores are registered with ICoreManagerBase for gift,
 * identity, sign-in and channel heart. Each call the facade forwards then appears in that core's
 * calls list as a "name[args]" string. The tests check this forwarding, the UI objects the facade
 * builds, the global-gift flag, the statistic timers, and the quiet path when no core is
 * registered.
 */
package com.yy.live.core

import android.graphics.drawable.ColorDrawable
import android.support.v4.app.DialogFragment
import android.view.WindowManager
import android.widget.RelativeLayout
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.live.module.extend.IExtendLayoutCore
import com.yy.live.module.noble.core.INobleCore
import com.yy.mobile.core.INewPkActivitiesCore
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.chatemotion.ForbidTextCore
import com.yy.mobile.ui.discount.IDiscountCore
import com.yy.mobile.ui.mobilelive.NoMobileLivePersonalReplayDataFragment
import com.yy.mobile.ui.privatechat.PrivateChatComponent
import com.yy.mobile.ui.scenepacket.IUnionScenePacketCore
import com.yy.mobile.ui.startask.RechargeTaskProgressController
import com.yy.mobile.ui.startask.TaskManager
import com.yy.mobile.ui.startask.WeekTaskDialogFragment
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.perf.PerfSDK
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.StandInCores
import com.yymobile.core.channel.heart.IChannelHeartCore
import com.yymobile.core.flowmanagement.compatiblecore.audience.TimeCostStatistics
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.live.livedata.HomeItemInfo
import com.yymobile.core.media.MediaDecodeUtils
import com.yymobile.core.mobilelive.ILivePluginCore
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore
import com.yymobile.core.noble.IEntIdentityCore
import com.yymobile.core.noble.NobleInfo
import com.yymobile.core.pay.PayConfig
import com.yymobile.core.role.RoleMobuleUtil
import com.yymobile.core.role.RoleModuleCore
import com.yymobile.core.rn.IRnFragmentCore
import com.yymobile.core.signin.ISignInCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Vector

@RunWith(RobolectricTestRunner::class)
class LivePluginCoreTest {
    /**
     * JUnit builds a new test instance for every test method, so each test starts with empty calls
     * lists.
     */
    private val gift = StandInCores.GiftCore()
    private val identity = StandInCores.EntIdentityCore()
    private val signIn = StandInCores.SignInCore()
    private val heart = StandInCores.ChannelHeartCore()
    /**
     * The factory is looked up by its full class name and built with its no-argument constructor.
     */
    private val factory = Class.forName("com.yy.android.sniper.apt.darts.pluginunionlive\$\$\$DartsFactory\$\$\$proxy")
        .getDeclaredConstructor().newInstance() as DartsFactory
    /**
     * The facade under test is whatever the factory maps to ILivePluginCore. The !! fails
     * construction of the test instance if that entry is missing.
     */
    private val core = factory.dartsMap[ILivePluginCore::class.java]!!.dartsInstance as ILivePluginCore

    @Before
    fun setUp() {
        // Runs before every test, so each test starts with this instance's four cores registered,
        // whatever an earlier test registered.
        ICoreManagerBase.registerCore(IGiftCore::class.java, gift)
        ICoreManagerBase.registerCore(IEntIdentityCore::class.java, identity)
        ICoreManagerBase.registerCore(ISignInCore::class.java, signIn)
        ICoreManagerBase.registerCore(IChannelHeartCore::class.java, heart)
    }

    @Test
    fun factoryAnswersEveryRegisteredInterface() {
        // The eleven interfaces the factory must serve. The key set must match exactly, so adding
        // or dropping a registration fails this test.
        val types = listOf(IDiscountCore::class.java, ForbidTextCore::class.java, IUnionScenePacketCore::class.java,
            RoleModuleCore::class.java, ILivePluginCore::class.java, IRnFragmentCore::class.java, IPkCore::class.java,
            INobleCore::class.java, IExtendLayoutCore::class.java, IMobileLiveReplayDanmuCore::class.java,
            INewPkActivitiesCore::class.java)
        assertEquals(types.toSet(), factory.dartsMap.keys)
        // Each entry's instance must implement its key, and the interface name is the failure
        // message.
        types.forEach { assertTrue(it.name, it.isInstance(factory.dartsMap[it]!!.dartsInstance)) }
    }

    @Test
    fun facadeHandsCallerValuesToTheHostCores() {
        // The six-argument call with last argument false is recorded with isGlobalGift=1 after the
        // caller's k=v entry, as the first expected string shows.
        core.sendGift(2, 1001L, 20, 3, linkedMapOf("k" to "v"), false)
        // The four-argument overload is forwarded with no map in its record.
        core.sendGift(1, 1002L, 21, 4)
        core.sendFreeGift(5, 1003L, 22)
        core.queryFreeGift()
        core.queryNobelGrowupCard(7L)
        core.queryNobleInfo(Vector(listOf(Uint32(8))), 10L, 11L)
        core.queryNobleInfoByUids(12L, listOf(Uint32(9)), 2)
        core.reqSignHistory(13L)
        core.queryUserInfo(14L)
        // Each core records only its own calls, in order, so these lists also prove that every
        // call reached the right core.
        assertEquals(listOf("sendGift[2, 1001, 20, 3, {k=v, isGlobalGift=1}]", "sendGift[1, 1002, 21, 4]",
            "sendFreeGift[5, 1003, 22]", "queryFreeGift[]"), gift.calls)
        assertEquals(listOf("queryNobelGrowupCard[7]", "queryNobleInfo[[8], 10, 11]", "queryNobleInfoByUids[12, [9], 2]"), identity.calls)
        assertEquals(listOf("reqSignHistory[13]"), signIn.calls)
        assertEquals(listOf("queryUserInfo[14]"), heart.calls)

        // Click state is kept per key. Saving true and then false for gift_tab flips it, and a key
        // never saved reads false.
        core.saveClickState("gift_tab", true)
        assertTrue(core.checkHasClick("gift_tab"))
        assertFalse(core.checkHasClick("click_type_me"))
        core.saveClickState("gift_tab", false)
        assertFalse(core.checkHasClick("gift_tab"))

        val noble = NobleInfo()
        // Getters must return the very objects placed in the host stores, hence assertSame rather
        // than equality.
        identity.nobleLevels[15L] = noble
        assertSame(noble, core.getCachedUserNobleLevel(15L))
        val item = GiftConfigItemBase().apply { type = 30 }
        GiftConfigParser.getInstance().putItem(item)
        assertSame(item, core.getGiftConfigItemByType(30))
        val icon = ColorDrawable()
        RoleMobuleUtil.setModuleDrawable(16L, icon)
        assertSame(icon, core.getRoleIconByUid(16L))
        PayConfig.getInstance().appId = "pay-app"
        assertEquals("pay-app", core.appId)
        // The base URL gets appName and channelId as query parameters, and the space in "live app"
        // is encoded as %20.
        assertEquals("https://pay.example/recharge?appName=live%20app&channelId=88",
            core.getRechargeUrl("https://pay.example/recharge", "live app", "88"))
        core.isFromFeedBack = true
        assertTrue(core.isFromFeedBack)
        // Capability comes from MediaDecodeUtils. The illegal-state check must store its argument
        // in lastIllegalStateCheckUIRender.
        MediaDecodeUtils.hardwareDecodeCapable = true
        core.checkHardwareDecodeIllegalState(true)
        assertTrue(core.capableHardwareDecode() && core.shouldUseHardwareDecode() && MediaDecodeUtils.lastIllegalStateCheckUIRender!!)
    }

    @Test
    fun facadeBuildsTheUiPieces() {
        // setup() drives the activity through create, start and resume, so
        // LiveTemplateActivity.onResume has already run.
        val activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
        assertTrue(core.instanceofTemplateActivity(activity))
        // The application is not a LiveTemplateActivity, so the check must be false.
        assertFalse(core.instanceofTemplateActivity(activity.application))
        // The uid and the title flag must land in the fragment's arguments under the fragment's
        // own keys.
        val replay = core.getNoMobileLivePersonalReplayDateFragmentInstance(42L, true) as NoMobileLivePersonalReplayDataFragment
        assertEquals(42L, replay.arguments!!.getLong(NoMobileLivePersonalReplayDataFragment.KEY_UID))
        assertTrue(replay.arguments!!.getBoolean(NoMobileLivePersonalReplayDataFragment.KEY_NEED_SET_TITLE))
        assertTrue(core.newPrivateChatComponentInstance is PrivateChatComponent)
        assertTrue(core.getRechargeTaskProgressController(activity, RelativeLayout(activity), 1) is RechargeTaskProgressController)
        assertTrue(core.taskManager is TaskManager)
        // A memberType of 0 gives 0, meaning no icon. Type 2 picks the top-bar drawable when the
        // flag is true and the list drawable when it is false.
        assertEquals(0, core.getmemberTypeIconResources(0, true))
        assertEquals(R.drawable.icon_member_top_bar, core.getmemberTypeIconResources(2, true))
        assertEquals(R.drawable.icon_member, core.getmemberTypeIconResources(2, false))

        // Runs once with dimming and once without. Each round shows the week-task dialog, checks
        // the token and FLAG_DIM_BEHIND, then dismisses it.
        for (dim in listOf(true, false)) {
            core.showTaskCenterComponent(activity, "token-$dim", dim)
            // show() only commits a transaction. Executing the pending transactions makes the
            // fragment findable and runs its onStart.
            activity.supportFragmentManager.executePendingTransactions()
            val dialog = activity.supportFragmentManager.findFragmentByTag(WeekTaskDialogFragment.TAG) as DialogFragment
            assertEquals("token-$dim", dialog.arguments!!.getString(WeekTaskDialogFragment.KEY_TOKEN))
            assertTrue(dialog.dialog.isShowing)
            val flags = dialog.dialog.window!!.attributes.flags
            // FLAG_DIM_BEHIND must be present exactly when dim is true, because onStart removes it
            // only in the false case.
            assertEquals(dim, flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
            // Dismiss and flush so that the TAG lookup in the next round cannot return this
            // dialog.
            dialog.dismissAllowingStateLoss()
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    @Test
    fun globalGiftFlagOnlyWhenComboHidden() {
        // Traced: a null map with true records {}, a null map with false records {isGlobalGift=1},
        // and a caller map with true records {a=b}. The flag is added only for false.
        core.sendGift(1, 1L, 2, 3, null, true)
        core.sendGift(1, 1L, 2, 3, null, false)
        val shown = hashMapOf("a" to "b")
        core.sendGift(1, 1L, 2, 3, shown, true)
        assertEquals(listOf("sendGift[1, 1, 2, 3, {}]", "sendGift[1, 1, 2, 3, {isGlobalGift=1}]", "sendGift[1, 1, 2, 3, {a=b}]"), gift.calls)
    }

    @Test
    fun statisticStartsTimersOnlyForTypes148() {
        // Both timer stores are reached statically and shared, so they are emptied before anything
        // is counted.
        TimeCostStatistics.startTimes.clear()
        PerfSDK.instance().startTimes.clear()
        // A null item and the types 0, 2, 3, 5, 6, 7 and 9 must start no timer at all.
        core.sendStatistic(null)
        listOf(0, 2, 3, 5, 6, 7, 9).forEach { core.sendStatistic(HomeItemInfo().apply { type = it }) }
        assertTrue(TimeCostStatistics.startTimes.isEmpty() && PerfSDK.instance().startTimes.isEmpty())
        // Each of the types 1, 4 and 8 starts exactly one TimeCostStatistics timer and the same
        // three PerfSDK timers.
        for (type in listOf(1, 4, 8)) {
            TimeCostStatistics.startTimes.clear()
            PerfSDK.instance().startTimes.clear()
            core.sendStatistic(HomeItemInfo().apply { this.type = type })
            assertEquals(setOf("videoLoadTimeCost"), TimeCostStatistics.startTimes.keys)
            assertEquals(setOf("50036:video_load_timecost", "50036:audio_load_timecost", "50036:video_click_joinchannel_timecost"),
                PerfSDK.instance().startTimes.keys)
        }
    }

    @Test
    fun missingCoreLeavesTheCallQuiet() {
        // Registering null for all four cores makes them absent. Every forwarded call below must
        // then return without throwing.
        listOf(IGiftCore::class.java, IEntIdentityCore::class.java, ISignInCore::class.java, IChannelHeartCore::class.java)
            .forEach { ICoreManagerBase.registerCore(it, null) }
        val ext = hashMapOf("a" to "b")
        core.sendGift(1, 1L, 2, 3, ext, false)
        core.sendGift(1, 1L, 2, 3)
        core.sendFreeGift(1, 1L, 2)
        core.queryFreeGift()
        core.saveClickState("x", true)
        core.queryNobelGrowupCard(1L)
        core.reqSignHistory(1L)
        core.queryUserInfo(1L)
        // Without an identity core, the cached noble level reads null.
        assertEquals(null, core.getCachedUserNobleLevel(1L))
        // The caller's map must come back untouched: no isGlobalGift entry is added when the gift
        // core is missing, even though the last argument is false.
        assertEquals(mapOf("a" to "b"), ext)
        // These lists belong to the cores that were replaced by null, so none of them may have
        // recorded a call.
        assertTrue(gift.calls.isEmpty() && identity.calls.isEmpty() && signIn.calls.isEmpty() && heart.calls.isEmpty())
    }
}
