package com.yymobile.core.basechannel;

/**
 * Stand-in for the host's channel support check: whether the current channel carries a business
 * id, as the host last set it.
 */
public final class ChannelInfoSupportUtil {

    private static volatile boolean sSupportBusinessId;

    public static boolean isSupportBusinessId() {
        return sSupportBusinessId;
    }

    public static void setSupportBusinessId(boolean supportBusinessId) {
        sSupportBusinessId = supportBusinessId;
    }
}
