package com.yymobile.core.gift;

/**
 * Stand-in for the host's gift config item: the gift's type.
 */
public class GiftConfigItemBase {
    public int type;
}
