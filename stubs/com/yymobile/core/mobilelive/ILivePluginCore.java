package com.yymobile.core.mobilelive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.common.AbsStatusFragment;
import com.yy.mobile.ui.firstrecharge.core.IFirstRechargeBanner;
import com.yy.mobile.ui.startask.AbsRechargeTaskProgressController;
import com.yy.mobile.ui.startask.AbsTaskManager;
import com.yy.mobile.ui.truelove.ITreasureNewMainEntrance;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.live.livedata.HomeItemInfo;
import com.yymobile.core.noble.NobleInfo;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the host's type of the live plug-in's facade: what the host calls on the instance
 * that the plug-in registers for it.
 */
public interface ILivePluginCore {
    int getWebViewControllerScreenWidth();

    int getWebViewControllerScreenHeight();

    float getWebViewControllerScreenScale();

    boolean instanceofTemplateActivity(Context context);

    AbsStatusFragment getNoMobileLivePersonalReplayDateFragmentInstance(long uid, boolean isNeedSetTitle);

    BasePopupComponent getNewPrivateChatComponentInstance();

    AbsRechargeTaskProgressController getRechargeTaskProgressController(Activity activity, RelativeLayout rl, int fromType);

    AbsTaskManager getTaskManager();

    void sendStatistic(HomeItemInfo itemInfo);

    boolean capableHardwareDecode();

    void checkHardwareDecodeIllegalState(boolean isUIRender);

    boolean shouldUseHardwareDecode();

    String getAppId();

    IFirstRechargeBanner getFirstRechargeBanner();

    ITreasureNewMainEntrance getTreasureNewMainEntranceInstance();

    void reqSignHistory(long uid);

    boolean isFromFeedBack();

    void setFromFeedBack(boolean isFromFeedBack);

    String getRechargeUrl(String rechargeUrl, String appName, String channelId);

    int getmemberTypeIconResources(int memberType, boolean isTopBar);

    boolean checkHasClick(String clickType);

    void saveClickState(String clickType, boolean isClick);

    NobleInfo getCachedUserNobleLevel(long uid);

    void queryNobelGrowupCard(long reqBuySuccUid);

    void queryNobleInfo(Vector<Uint32> uids, long topSid, long subSid);

    void queryNobleInfoByUids(long topSid, List<Uint32> uids, int reqType);

    Drawable getRoleIconByUid(long uid);

    void queryUserInfo(long roomId);

    GiftConfigItemBase getGiftConfigItemByType(int type);

    void queryFreeGift();

    void sendFreeGift(int count, long uid, int giftId);

    void sendGift(int count, long uid, int giftId, int comboId);

    void sendGift(int count, long uid, int giftId, int comboId, Map<String, String> ext, boolean isShowComb);

    void addToStage();

    void removeFormStage();

    void showTaskCenterComponent(FragmentActivity activity, String token, boolean dim_behind);
}
