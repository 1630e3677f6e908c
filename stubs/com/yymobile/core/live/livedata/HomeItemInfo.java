package com.yymobile.core.live.livedata;

/**
 * Stand-in for the host's home list item: its type.
 */
public class HomeItemInfo {
    public int type;
}
