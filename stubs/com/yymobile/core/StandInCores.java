package com.yymobile.core;

import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.IChannelLinkCore;
import com.yymobile.core.channel.heart.IChannelHeartCore;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.NobleInfo;
import com.yymobile.core.signin.ISignInCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.talentscout.ITalentScoutCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-ins for the host's cores that the plug-in asks ICoreManagerBase for. None talks to a
 * server: each records the requests it is sent (name and arguments, in calls), keeps what it is
 * told and answers from what it was given.
 */
public final class StandInCores {

    public static class Recorder {
        public final List<String> calls = new ArrayList<>();

        protected void record(String name, Object... args) {
            calls.add(name + Arrays.asList(args));
        }
    }

    public static class SignInCore extends Recorder implements ISignInCore {
        @Override
        public void reqSignHistory(long uid) {
            record("reqSignHistory", uid);
        }
    }

    public static class EntIdentityCore extends Recorder implements IEntIdentityCore {
        private final Map<String, Boolean> mClickStates = new HashMap<>();
        public final Map<Long, NobleInfo> nobleLevels = new HashMap<>();

        @Override
        public boolean checkHasClick(String clickType) {
            return Boolean.TRUE.equals(mClickStates.get(clickType));
        }

        @Override
        public void saveClickState(String clickType, boolean isClick) {
            mClickStates.put(clickType, isClick);
        }

        @Override
        public NobleInfo getCachedUserNobleLevel(long uid) {
            return nobleLevels.get(uid);
        }

        @Override
        public void queryNobelGrowupCard(long reqBuySuccUid) {
            record("queryNobelGrowupCard", reqBuySuccUid);
        }

        @Override
        public void queryNobleInfo(Vector<Uint32> uids, long topSid, long subSid) {
            record("queryNobleInfo", uids, topSid, subSid);
        }

        @Override
        public void queryNobleInfoByUids(long topSid, List<Uint32> uids, int reqType) {
            record("queryNobleInfoByUids", topSid, uids, reqType);
        }
    }

    public static class ChannelHeartCore extends Recorder implements IChannelHeartCore {
        @Override
        public void queryUserInfo(long roomId) {
            record("queryUserInfo", roomId);
        }
    }

    public static class GiftCore extends Recorder implements IGiftCore {
        public boolean chatEmotionShown;

        @Override
        public void queryFreeGift() {
            record("queryFreeGift");
        }

        @Override
        public void sendFreeGift(int count, long uid, int giftId) {
            record("sendFreeGift", count, uid, giftId);
        }

        @Override
        public void sendGift(int count, long uid, int giftId, int comboId) {
            record("sendGift", count, uid, giftId, comboId);
        }

        @Override
        public void sendGift(int count, long uid, int giftId, int comboId, Map<String, String> ext) {
            record("sendGift", count, uid, giftId, comboId, ext);
        }

        @Override
        public boolean isChatEmotionShown() {
            return chatEmotionShown;
        }
    }

    public static class HiidoStatisticCore extends Recorder implements IHiidoStatisticCore {
        @Override
        public void sendEventStatistic(long uid, String eventId, String label) {
            record("sendEventStatistic", uid, eventId, label);
        }
    }

    public static class TalentScoutCore implements ITalentScoutCore {
        public boolean talentScoutMode;

        @Override
        public boolean isTalentScoutMode() {
            return talentScoutMode;
        }
    }

    public static class ChatEmotionCore implements IChatEmotionCore {
        public boolean chatInputShown;

        @Override
        public boolean getChatInputState() {
            return chatInputShown;
        }
    }

    public static class ChannelLinkCore implements IChannelLinkCore {
        public ChannelInfo currentChannelInfo = new ChannelInfo();
        public boolean channelPolice;
        public boolean gameTemplate;

        @Override
        public ChannelInfo getCurrentChannelInfo() {
            return currentChannelInfo;
        }

        @Override
        public boolean isChannelPOLICE() {
            return channelPolice;
        }

        @Override
        public boolean isGameTeplate() {
            return gameTemplate;
        }
    }
}
