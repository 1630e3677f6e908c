/*
 * Implements ILivePluginCore as a facade. Each method either returns a value read from a static
 * utility or a singleton, builds a new concrete UI or controller object behind an abstract return
 * type, or looks up a core in ICoreManagerBase and forwards the call. The forwarding methods call
 * the core only when the lookup returns non-null, so an unregistered core makes the call a silent
 * no-op. The class keeps no state of its own beyond its log tag. The shared state it reads and
 * writes lives in those singletons and cores.
 */
package com.yy.live.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.common.AbsStatusFragment;
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner;
import com.yy.mobile.ui.firstrecharge.core.IFirstRechargeBanner;
import com.yy.mobile.ui.mobilelive.NoMobileLivePersonalReplayDataFragment;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.startask.AbsRechargeTaskProgressController;
import com.yy.mobile.ui.startask.AbsTaskManager;
import com.yy.mobile.ui.startask.RechargeTaskProgressController;
import com.yy.mobile.ui.startask.TaskManager;
import com.yy.mobile.ui.startask.WeekTaskDialogFragment;
import com.yy.mobile.ui.truelove.ITreasureNewMainEntrance;
import com.yy.mobile.ui.truelove.TreasureNewMainEntrance;
import com.yy.mobile.ui.utils.MemberIconSet;
import com.yy.mobile.ui.webview.WebViewController;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.heart.IChannelHeartCore;
import com.yymobile.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.live.livedata.HomeItemInfo;
import com.yymobile.core.media.MediaDecodeUtils;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.NobleInfo;
import com.yymobile.core.pay.PayConfig;
import com.yymobile.core.pay.PayUtils;
import com.yymobile.core.role.RoleMobuleUtil;
import com.yymobile.core.roleschangefeedback.RolesChangeFeedbackUtils;
import com.yymobile.core.signin.ISignInCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

@DartsRegister(dependent = ILivePluginCore.class)
public class LivePluginCoreImpl extends AbstractBaseCore implements EventCompat, ILivePluginCore {

    private static final String TAG = "LivePluginCoreImpl";

    /**
     * Each construction registers the new instance with ICoreManagerBase through addClient.
     */
    public LivePluginCoreImpl() {
        ICoreManagerBase.addClient(this);
    }

    /**
     * Left empty because this class declares no bus-event handlers, so there is nothing to attach
     * here or release in onEventUnBind.
     */
    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

    /**
     * The three screen getters return whatever WebViewController currently holds in its static
     * fields and compute nothing themselves.
     */
    public int getWebViewControllerScreenWidth() {
        return WebViewController.screenWidth;
    }

    public int getWebViewControllerScreenHeight() {
        return WebViewController.screenHeight;
    }

    public float getWebViewControllerScreenScale() {
        return WebViewController.screenScale;
    }

    /**
     * A null context gives false, because instanceof is false for null.
     */
    public boolean instanceofTemplateActivity(Context context) {
        return context instanceof LiveTemplateActivity;
    }

    /**
     * This and the factory methods below build a new object on every call and return it as its
     * abstract base type.
     */
    public AbsStatusFragment getNoMobileLivePersonalReplayDateFragmentInstance(long uid, boolean isNeedSetTitle){
        return NoMobileLivePersonalReplayDataFragment.newInstance(uid,isNeedSetTitle);
    }

    public BasePopupComponent getNewPrivateChatComponentInstance(){
        return new PrivateChatComponent();
    }

    public AbsRechargeTaskProgressController getRechargeTaskProgressController(Activity activity, RelativeLayout rl, int fromType){
        return new RechargeTaskProgressController(activity,rl,fromType);
    }

    public AbsTaskManager getTaskManager(){
        return new TaskManager();
    }

    /**
     * Statistics start only for a non-null item whose type is 1, 4 or 8. Any other item, or null,
     * does nothing. One TimeCostStatistics task and three PerfSDK timers are started, all three
     * timers under the same id 50036.
     */
    public void sendStatistic(HomeItemInfo itemInfo) {
        if (itemInfo != null && (itemInfo.type == 1 ||
                itemInfo.type == 4 ||
                itemInfo.type == 8)) {
            MLog.info(TAG, "#sendStatistic");
            TimeCostStatistics.Companion.startTask("videoLoadTimeCost");
            PerfSDK.instance().start(50036,"video_load_timecost");
            PerfSDK.instance().start(50036,"audio_load_timecost");
            PerfSDK.instance().start(50036,"video_click_joinchannel_timecost");
        }
    }

    public boolean capableHardwareDecode() {
        return MediaDecodeUtils.capableHardwareDecode();
    }

    public void checkHardwareDecodeIllegalState(boolean isUIRender) {
        MediaDecodeUtils.checkHardwareDecodeIllegalState(isUIRender);
    }

    public boolean shouldUseHardwareDecode() {
        return MediaDecodeUtils.shouldUseHardwareDecode();
    }

    /**
     * Reads the app id from the PayConfig singleton on each call, so it reflects that object's
     * current value.
     */
    public String getAppId() {
        return PayConfig.getInstance().getAppId();
    }

    public IFirstRechargeBanner getFirstRechargeBanner() {
        return new FirstRechargeBanner();
    }

    public ITreasureNewMainEntrance getTreasureNewMainEntranceInstance() {
        return new TreasureNewMainEntrance();
    }

    /**
     * The core is looked up twice. If ISignInCore is not registered, the history request is
     * dropped with no callback or log.
     */
    public void reqSignHistory(long uid) {
        if(ICoreManagerBase.getCore(ISignInCore.class) != null) {
            ICoreManagerBase.getCore(ISignInCore.class).reqSignHistory(uid);
        }
    }

    /**
     * The flag lives in the RolesChangeFeedbackUtils singleton, so a value set through
     * setFromFeedBack is what every later caller of isFromFeedBack sees.
     */
    public boolean isFromFeedBack() {
        return RolesChangeFeedbackUtils.getInstance().isFromFeedBack();
    }

    public void setFromFeedBack(boolean isFromFeedBack) {
        RolesChangeFeedbackUtils.getInstance().setFromFeedBack(isFromFeedBack);
    }

    public String getRechargeUrl(String rechargeUrl, String appName, String channelId) {
        return PayUtils.getRechargeUrl(rechargeUrl, appName, channelId);
    }


    public int getmemberTypeIconResources(int memberType, boolean isTopBar) {
        return MemberIconSet.getIconResources(memberType, isTopBar);
    }

    /**
     * Resolves the core through CoreFactory rather than ICoreManagerBase, and calls it without
     * first checking the result.
     */
    public boolean checkHasClick(String clickType) {
        return CoreFactory.getCore(IEntIdentityCore.class).checkHasClick(clickType);
    }

    public void saveClickState(String clickType, boolean isClick) {
        if(ICoreManagerBase.getCore(IEntIdentityCore.class) != null) {
            ICoreManagerBase.getCore(IEntIdentityCore.class).saveClickState(clickType, isClick);
        }
    }

    /**
     * Returns null when IEntIdentityCore is not registered, so callers must handle null here as
     * well as any null the core itself returns.
     */
    public NobleInfo getCachedUserNobleLevel(long uid) {
        if(ICoreManagerBase.getCore(IEntIdentityCore.class) != null) {
            return ICoreManagerBase.getCore(IEntIdentityCore.class).getCachedUserNobleLevel(uid);
        }
        return null;
    }

    @Override
    public void queryNobelGrowupCard(long reqBuySuccUid) {
        if(ICoreManagerBase.getCore(IEntIdentityCore.class) != null) {
            ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobelGrowupCard(reqBuySuccUid);
        }
    }

    public void queryNobleInfo(Vector<Uint32> uids, long topSid, long subSid) {
        if(ICoreManagerBase.getCore(IEntIdentityCore.class) != null) {
            ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobleInfo(uids, topSid, subSid);
        }
    }

    public void queryNobleInfoByUids(long topSid, List<Uint32> uids, int reqType) {
        if(ICoreManagerBase.getCore(IEntIdentityCore.class) != null) {
            ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobleInfoByUids(topSid, uids, reqType);
        }
    }

    /**
     * Builds the icon from RoleMobuleUtil for the given uid and adds nothing of its own.
     */
    public Drawable getRoleIconByUid(long uid) {
        return RoleMobuleUtil.getModuleDrawable(uid);
    }

    public void queryUserInfo(long roomId){
        if(ICoreManagerBase.getCore(IChannelHeartCore.class) != null) {
            ICoreManagerBase.getCore(IChannelHeartCore.class).queryUserInfo(roomId);
        }
    }

    public GiftConfigItemBase getGiftConfigItemByType(int type) {
        return GiftConfigParser.getInstance().getGiftConfigItemByType(type);
    }

    public void queryFreeGift() {
        if (ICoreManagerBase.getCore(IGiftCore.class) != null) {
            ICoreManagerBase.getCore(IGiftCore.class).queryFreeGift();
        }
    }

    public void sendFreeGift(int count, long uid, int giftId) {
        if (ICoreManagerBase.getCore(IGiftCore.class) != null) {
            ICoreManagerBase.getCore(IGiftCore.class).sendFreeGift(count, uid, giftId);
        }
    }

    public void sendGift(int count, long uid, int giftId, int comboId) {
        if (ICoreManagerBase.getCore(IGiftCore.class) != null) {
            ICoreManagerBase.getCore(IGiftCore.class).sendGift(count, uid, giftId, comboId);
        }
    }

    /**
     * A null ext is replaced with a new map. When isShowComb is false, the entry isGlobalGift=1 is
     * added before forwarding. For example, ext=null and isShowComb=false forwards
     * {isGlobalGift=1}. A map passed in by the caller is changed in place. When IGiftCore is
     * absent, nothing happens and ext is left untouched.
     */
    public void sendGift(int count, long uid, int giftId, int comboId, Map<String, String> ext, boolean isShowComb) {
        if (ICoreManagerBase.getCore(IGiftCore.class) != null) {
            if (ext == null) ext = new HashMap<>();
            if (!isShowComb) ext.put("isGlobalGift", "1");
            ICoreManagerBase.getCore(IGiftCore.class).sendGift(count, uid, giftId, comboId, ext);
        }
    }

    /**
     * Both stage methods do no work in this class.
     */
    public void addToStage() {

    }

    public void removeFormStage() {

    }

    /**
     * Delegates straight to WeekTaskDialogFragment's static popDialogFragment with the same three
     * arguments.
     */
    public void showTaskCenterComponent(FragmentActivity activity, String token, boolean dim_behind) {
        WeekTaskDialogFragment.popDialogFragment(activity, token, dim_behind);
    }
}
