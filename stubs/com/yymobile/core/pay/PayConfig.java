package com.yymobile.core.pay;

/**
 * Stand-in for the host's pay (billing) configuration: the pay app id as the host set it.
 */
public final class PayConfig {

    private static final PayConfig INSTANCE = new PayConfig();
    private volatile String mAppId = "";

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }
}
