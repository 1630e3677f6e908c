package com.yymobile.core;

/**
 * Stand-in for the host app's older core lookup; it asks the same registry as ICoreManagerBase.
 */
public final class CoreFactory {

    public static <T> T getCore(Class<T> type) {
        return ICoreManagerBase.getCore(type);
    }
}
