package com.yymobile.core.gift;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host's gift config: the items the host put in, found by their type.
 */
public final class GiftConfigParser {

    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    private final Map<Integer, GiftConfigItemBase> mItems = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public void putItem(GiftConfigItemBase item) {
        mItems.put(item.type, item);
    }

    public GiftConfigItemBase getGiftConfigItemByType(int type) {
        return mItems.get(type);
    }
}
