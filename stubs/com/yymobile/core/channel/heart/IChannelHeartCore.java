package com.yymobile.core.channel.heart;

/**
 * Stand-in for the host's channel heart core type (a stand-in instance is in StandInCores).
 */
public interface IChannelHeartCore {
    void queryUserInfo(long roomId);
}
