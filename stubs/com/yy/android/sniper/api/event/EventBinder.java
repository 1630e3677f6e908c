package com.yy.android.sniper.api.event;

/**
 * Stand-in for the Sniper runtime's EventBinder: subscribes a target's @BusEvent methods to the
 * bus and drops those subscriptions again.
 */
public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
