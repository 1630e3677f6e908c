package com.yymobile.core.pay;

import android.net.Uri;

/**
 * Stand-in for the host's pay (billing) utilities: the recharge URL is the given page with the
 * app name and channel id as query parameters. Nothing is charged here.
 */
public final class PayUtils {

    public static String getRechargeUrl(String rechargeUrl, String appName, String channelId) {
        return Uri.parse(rechargeUrl).buildUpon()
                .appendQueryParameter("appName", appName)
                .appendQueryParameter("channelId", channelId)
                .build().toString();
    }
}
