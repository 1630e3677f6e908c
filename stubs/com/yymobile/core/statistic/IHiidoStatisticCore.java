package com.yymobile.core.statistic;

/**
 * Stand-in for the host's statistic core type (a stand-in instance is in StandInCores).
 */
public interface IHiidoStatisticCore {
    void sendEventStatistic(long uid, String eventId, String label);
}
