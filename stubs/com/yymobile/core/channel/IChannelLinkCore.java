package com.yymobile.core.channel;

/**
 * Stand-in for the host's channel link core type: the channel the viewer is in (a stand-in
 * instance is in StandInCores).
 */
public interface IChannelLinkCore {
    ChannelInfo getCurrentChannelInfo();

    boolean isChannelPOLICE();

    boolean isGameTeplate();
}
