package com.yymobile.core.media;

/**
 * Stand-in for the host's media decode utilities. There is no decoder here: the answers come
 * from what the host set, and the last illegal-state check is kept.
 */
public final class MediaDecodeUtils {

    public static volatile boolean hardwareDecodeCapable;
    public static volatile Boolean lastIllegalStateCheckUIRender;

    public static boolean capableHardwareDecode() {
        return hardwareDecodeCapable;
    }

    public static void checkHardwareDecodeIllegalState(boolean isUIRender) {
        lastIllegalStateCheckUIRender = isUIRender;
    }

    public static boolean shouldUseHardwareDecode() {
        return hardwareDecodeCapable;
    }
}
