package com.yy.mobile.perf;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host's performance SDK: start notes when each timer ("appId:name") started.
 */
public final class PerfSDK {

    private static final PerfSDK INSTANCE = new PerfSDK();
    public final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public static PerfSDK instance() {
        return INSTANCE;
    }

    public void start(int appId, String name) {
        startTimes.put(appId + ":" + name, SystemClock.elapsedRealtime());
    }
}
