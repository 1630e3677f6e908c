package com.yymobile.core.flowmanagement.compatiblecore.audience

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the host's time-cost statistics: startTask notes when each task started.
 */
class TimeCostStatistics {
    companion object {
        val startTimes = ConcurrentHashMap<String, Long>()

        fun startTask(name: String) {
            startTimes[name] = SystemClock.elapsedRealtime()
        }
    }
}
