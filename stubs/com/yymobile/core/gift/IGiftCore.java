package com.yymobile.core.gift;

import java.util.Map;

/**
 * Stand-in for the host's gift core type (a stand-in instance is in StandInCores).
 */
public interface IGiftCore {
    void queryFreeGift();

    void sendFreeGift(int count, long uid, int giftId);

    void sendGift(int count, long uid, int giftId, int comboId);

    void sendGift(int count, long uid, int giftId, int comboId, Map<String, String> ext);

    boolean isChatEmotionShown();
}
