package com.yy.live.publicapi;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;

/**
 * State that the live plug-in shares with its public API.
 */
public final class PublicApiManager {
    /**
     * Volatile, so a write on any thread is seen by all readers. It starts at gift.
     */
    public static volatile IGiftServiceApi.GiftIconState giftIconState = IGiftServiceApi.GiftIconState.gift;
}
