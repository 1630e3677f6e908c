/*
 * Controls a single gift icon view placed in a RelativeLayout, and opens the gift panel when the
 * icon is tapped. On creation it builds one portrait and one landscape set of layout params. It
 * applies whichever matches the current orientation, both then and on every orientation change.
 * Visibility is decided from the template type and the current channel mode, first in
 * onViewCreated and again on each channel-info bus event. A tap records a per-account first-click
 * flag and posts hide and button-click bus events. It then picks the regular or talent-scout gift
 * fragment according to network state, channel restrictions and talent-scout mode. Bus handlers
 * are attached through a lazily created generated binder in onEventBind and detached in
 * onEventUnBind.
 */
package com.yy.live.module.giftmodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.publicapi.PublicApiManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconCreated_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.GiftComponent;
import com.yy.mobile.ui.gift.TalentScoutGiftComponent;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.AccountPref;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelInfoSupportUtil;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.talentscout.ITalentScoutCore;
import com.yymobile.core.truelove.TrueLoveInfo;

public class GiftIconViewController extends AbstractViewController implements EventCompat, View.OnClickListener {

    private static final String TAG = "GiftIconViewController";
    /**
     * The two component keys are passed to ViewUtils.loadFragment together with the matching
     * component class.
     */
    public static final String GIFT_COMPONET = "gift_componet";
    public static final String GIFT_TALENT_SCOUT_COMPONET = "gift_talent_scout_componet";
    private GiftIconView giftIconView;
    private RelativeLayout.LayoutParams portraitLayoutParams;   //竖屏布局
    private RelativeLayout.LayoutParams landScapeLayoutParams;  //横屏布局

    /**
     * Edge length in pixels of the square icon. It is set only when params are built for the gift
     * or pkfirstcharge state.
     */
    private int size;
    private int mIconMargin;
    /**
     * Per-account preference key. It reads 0 until the icon is first tapped and is then set to 1.
     */
    private static final String HAVE_CLICK_GIFTICON = "HAVE_CLICK_GIFTICON";

    /**
     * super runs first. The binder is created only once and reused, so repeated bind/unbind cycles
     * share one instance.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if(mGiftIconViewControllerSniperEventBinder == null) {
            mGiftIconViewControllerSniperEventBinder = new GiftIconViewController$$EventBinder();
        }
        mGiftIconViewControllerSniperEventBinder.bindEvent(this);
    }

    /**
     * Unbinding before any bind finds no binder and does nothing.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(mGiftIconViewControllerSniperEventBinder != null) {
            mGiftIconViewControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Always builds params for the gift state here, so both layout fields exist before
     * onViewCreated applies one of them.
     */
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        giftIconView = new GiftIconView(getActivity());
        generateLayoutParams(IGiftServiceApi.GiftIconState.gift);
        return giftIconView.getView();
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // changeLayout skips the view while it has no parent, so the params take effect only once
        // the view is attached.
        onOrientationChanged(isLandScape());
        giftIconView.setOnClickListener(this);
        // Hidden in the game template. Otherwise the icon shows only when business ids are
        // supported and the channel is in MicQueue_Mode; for example, any other channel mode hides
        // it.
        if (isGameTemplateHideMode() || isVoiceRoomTemplateHideMode()) {
            giftIconView.hide();
        } else {
            /**正常模板的显示*/
            if(ChannelInfoSupportUtil.isSupportBusinessId() && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                giftIconView.show();
            } else {
                giftIconView.hide();
            }
        }
    }

    @Override
    public void onClick(View view) {

        if(MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"onclick show gift");
        }
        // The flag is stored per logged-in uid. It is written only on the first tap; later taps
        // find 1 and leave it alone.
        AccountPref pref = AccountPref.instance(LoginUtil.getUid());
        int haveClicked = pref.getInt(HAVE_CLICK_GIFTICON, 0);
        if (haveClicked == 0) {
            pref.putInt(HAVE_CLICK_GIFTICON, 1);
        }
        // The hide-immediately event is posted before the button-click event, so listeners close
        // their pop-ups before reacting to the click.
        RxBus.getDefault().post(new IGiftUIListener_onHideImmediately_EventArgs());
        RxBus.getDefault().post(new IGiftUIListener_onGiftButtonClick_EventArgs(view));
        // The extra statistic is sent only while the shared PublicApiManager.giftIconState is
        // pkfirstcharge.
        if (PublicApiManager.giftIconState == IGiftServiceApi.GiftIconState.pkfirstcharge) {
            // FirstCharge
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51712", "0017");
        }
        // Loading runs after the events and statistic, and applies its own activity and network
        // checks.
        loadGift();
    }

    /*
    根据状态修改布局
     */
    private void generateLayoutParams(IGiftServiceApi.GiftIconState showType) {
        //展示icon格式显示不一样
        if (showType == IGiftServiceApi.GiftIconState.gift || showType == IGiftServiceApi.GiftIconState.pkfirstcharge) {
            //竖屏
            size = getActivity().getResources().getDimensionPixelSize(R.dimen.chat_bottom_icon_size);
            // The icon margin is 8dp converted to pixels, and is used as both the bottom margin
            // and, in landscape, the right margin.
            mIconMargin = (int) ResolutionUtils.convertDpToPixel(8, getActivity());
            portraitLayoutParams = new RelativeLayout.LayoutParams(
                    size,
                    size);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            portraitLayoutParams.bottomMargin = mIconMargin;
            int widthPixels = ResolutionUtils.getScreenWidth(getActivity());
            int heightPixels = ResolutionUtils.getScreenHeight(getActivity());
            // Takes the smaller screen side so the portrait width is correct whatever the current
            // orientation. For example, 1920x1080 gives 1080.
            int realWidthPixels = widthPixels - heightPixels > 0 ? heightPixels : widthPixels;
            // Places the icon's right edge 10dp in from the portrait right edge. For example,
            // width 1080, 10dp = 30px at density 3, and size 120 give leftMargin 930.
            portraitLayoutParams.leftMargin = realWidthPixels - DensityUtil.dip2px(getActivity(), 10) - size;

            //横屏
            landScapeLayoutParams = new RelativeLayout.LayoutParams(
                    size,
                    size);
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Landscape anchors to the parent's right edge with a margin instead of computing a
            // left offset.
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            landScapeLayoutParams.bottomMargin = mIconMargin;
            landScapeLayoutParams.rightMargin = mIconMargin;
        } else if (showType == IGiftServiceApi.GiftIconState.pkgift) {
            // The pk gift icon uses separate width and height dimens and a 10dp right margin in
            // landscape. Any state not handled by either branch leaves both fields as they were.
            int portraitWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_width);
            int portraitHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_height);
            portraitLayoutParams = new RelativeLayout.LayoutParams(portraitWidth, portraitHeight);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            portraitLayoutParams.bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_margin_bottom);
            int widthPixels = ResolutionUtils.getScreenWidth(getActivity());
            int heightPixels = ResolutionUtils.getScreenHeight(getActivity());
            int realWidthPixels = widthPixels - heightPixels > 0 ? heightPixels : widthPixels;
            portraitLayoutParams.leftMargin = realWidthPixels - DensityUtil.dip2px(getActivity(), 10) - portraitWidth;

            landScapeLayoutParams = new RelativeLayout.LayoutParams(portraitWidth, portraitHeight);
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            landScapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            landScapeLayoutParams.bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.gift_pk_icon_margin_bottom);
            landScapeLayoutParams.rightMargin = DensityUtil.dip2px(getActivity(), 10);
        }
    }



    /**
     * Does nothing while the view is missing or detached. Otherwise it swaps in the params built
     * for the requested orientation.
     */
    private void changeLayout(boolean isLand) {
        if (giftIconView != null) {
            if (giftIconView.getView().getParent() != null) {
                if (isLand) {
                    giftIconView.getView().setLayoutParams(landScapeLayoutParams);
                } else {
                    giftIconView.getView().setLayoutParams(portraitLayoutParams);
                }
            }
        }
    }

    @Override
    protected void onOrientationChanged(boolean isLand) {
        // super runs before the icon's own layout is swapped.
        super.onOrientationChanged(isLand);
        changeLayout(isLand);
    }

    @BusEvent
    public void updateCurrentChannelInfo(IChannelLinkClient_updateCurrentChannelInfo_EventArgs eventArgs){
        eventArgs.getChannelInfo();
        // Applies the same rule as onViewCreated. In addition, the icon is hidden while chat input
        // is active or the chat emotion panel is shown.
        if (isGameTemplateHideMode() || isVoiceRoomTemplateHideMode()) {
            giftIconView.hide();
        } else {
            /**正常模板的显示*/
            if(ChannelInfoSupportUtil.isSupportBusinessId() && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                if(!ICoreManagerBase.getCore(IChatEmotionCore.class).getChatInputState() && !ICoreManagerBase.getCore(IGiftCore.class).isChatEmotionShown()){
                    if (giftIconView != null) {
                        giftIconView.show();
                    }
                }else {
                    if (giftIconView != null) {
                        giftIconView.hide();
                    }
                }
            } else {
                if (giftIconView != null) {
                    giftIconView.hide();
                }
            }

            // The channel type and mode are logged only on the non-game path.
            MLog.info(TAG,"--updateCurrentChannelInfo---channelType=" + ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType + ",channelMode=" + ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode);
        }
    }

    /*加载请求礼物*/
    private void loadGift() {
        // The checks run in this order: an invalid activity stops everything; no network shows the
        // network toast; a police channel shows a forbid toast. Without business-id support, a
        // toast is chosen by whether the channel type is NULL_TYPE. Only the remaining path opens
        // a gift panel.
        if (!checkActivityValid()) {
            return;
        }
        if (isNetworkAvailable()) {
            if (ICoreManagerBase.getChannelLinkCore().isChannelPOLICE()) {
                SingleToastUtil.showToast(getActivity(), R.string.str_forbid_gift_with_userInfo_channelPolice);
            } else {
                if(ChannelInfoSupportUtil.isSupportBusinessId()){
                    // Talent-scout mode opens the talent-scout component; every other case opens
                    // the regular one.
                    if (ICoreManagerBase.getCore(ITalentScoutCore.class).isTalentScoutMode()) {
                        showTalentScoutGift();
                    } else {
                        showGift();
                    }
                } else {
                    if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) {
                        MLog.info(TAG, "loadGift .channelType is  NULL_TYPE");
                        SingleToastUtil.showToast(getActivity(), R.string.str_cant_channel_null_type_error);
                    } else {
                        MLog.info(TAG, "loadGift .channelType is not Ent_Type ");
                        SingleToastUtil.showToast(getActivity(), R.string.str_cant_send_gift_channel_type_error);
                    }
                }
            }
        } else {
            checkNetToast();
        }
    }

    private void showTalentScoutGift() {
        // This method requires a non-null, valid activity, whereas showGift checks instead that
        // the root view is attached to a ViewGroup.
        if (getActivity() == null || !checkActivityValid()) {
            return;
        }
        // Loads the component into the activity's content container.
        Fragment giftComponent = ViewUtils.loadFragment(
                getActivity(), getActivity().findViewById(android.R.id.content).getId(),
                getSupportFragmentManager(), null, TalentScoutGiftComponent.class, GIFT_TALENT_SCOUT_COMPONET);
        // The instanceof test also covers a null result, and skips configuration for any fragment
        // that is not a GiftComponent.
        if (giftComponent instanceof GiftComponent) {
            GiftComponent gift = (GiftComponent) giftComponent;
            gift.setFrom("other");
            gift.setTrueLoveUserAutoFlower(TrueLoveInfo.MyTrueLoveInfo.isTrueLoveUserAutoFlower());
        }
    }

    private void showGift() {
        // Returns without loading when the controller's root view is missing or not attached to a
        // ViewGroup.
        if (mRootView == null || !(mRootView.getParent() instanceof ViewGroup)) {
            return;
        }
        Fragment giftComponent = ViewUtils.loadFragment(
                getActivity(), getActivity().findViewById(android.R.id.content).getId(),
                getSupportFragmentManager(), null, GiftComponent.class, GIFT_COMPONET);
        if (giftComponent instanceof GiftComponent) {
            GiftComponent gift = (GiftComponent) giftComponent;
            gift.setFrom("other");
            gift.setTrueLoveUserAutoFlower(TrueLoveInfo.MyTrueLoveInfo.isTrueLoveUserAutoFlower());
        }
    }

    /**
     * 消失
     */
    @BusEvent(sync = true)
    public void onGiftIconCreated(IGiftUIListener_onGiftIconCreated_EventArgs eventArgs) {
        // Dismisses this controller whenever a gift-icon-created event arrives on the bus.
        MLog.debug(TAG, "->onGiftIconCreated dissmiss it!");
        dismiss();
    }

    /**
     * 隐藏模板
     */
    private boolean isGameTemplateHideMode() {
        // Game-template mode is read from the channel link core on every call, so it follows
        // channel changes.
        return ICoreManagerBase.getChannelLinkCore().isGameTeplate();
    }

    /**
     * 语聊房-打赏模板
     */
    private boolean isVoiceRoomTemplateHideMode() {
        // Always false, so the voice-room condition never hides the icon in either visibility
        // check.
        return false;
    }

    /**
     * Created on first onEventBind and kept for later binds.
     */
    private EventBinder mGiftIconViewControllerSniperEventBinder;
}
