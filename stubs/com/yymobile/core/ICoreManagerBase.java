package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yymobile.core.channel.IChannelLinkCore;
import com.yymobile.core.channel.heart.IChannelHeartCore;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.signin.ISignInCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.talentscout.ITalentScoutCore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host app's core manager: the registry of the host's cores, each of them here
 * one of StandInCores; a client added to it has its events bound.
 */
public final class ICoreManagerBase {

    private static final Map<Class<?>, Object> sCores = new HashMap<>();
    private static final IChannelLinkCore sChannelLinkCore = new StandInCores.ChannelLinkCore();

    static {
        registerCore(ISignInCore.class, new StandInCores.SignInCore());
        registerCore(IEntIdentityCore.class, new StandInCores.EntIdentityCore());
        registerCore(IChannelHeartCore.class, new StandInCores.ChannelHeartCore());
        registerCore(IGiftCore.class, new StandInCores.GiftCore());
        registerCore(IHiidoStatisticCore.class, new StandInCores.HiidoStatisticCore());
        registerCore(ITalentScoutCore.class, new StandInCores.TalentScoutCore());
        registerCore(IChatEmotionCore.class, new StandInCores.ChatEmotionCore());
    }

    /**
     * Registers the core answering for the type; null takes the type's core away.
     */
    public static synchronized <T> void registerCore(Class<T> type, T core) {
        if (core == null) {
            sCores.remove(type);
        } else {
            sCores.put(type, core);
        }
    }

    public static synchronized <T> T getCore(Class<T> type) {
        return type.cast(sCores.get(type));
    }

    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return sChannelLinkCore;
    }
}
