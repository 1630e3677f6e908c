package com.yy.android.sniper.api.event;

/**
 * Stand-in for the Sniper runtime's EventCompat: a class whose bus events are bound and unbound.
 */
public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
