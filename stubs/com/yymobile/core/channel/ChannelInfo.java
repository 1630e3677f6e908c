package com.yymobile.core.channel;

/**
 * Stand-in for the host's channel info: the channel's mode and type.
 */
public class ChannelInfo {

    public ChannelMode channelMode = ChannelMode.Free_Mode;
    public ChannelType channelType = ChannelType.NULL_TYPE;

    public enum ChannelMode {
        Free_Mode, MicQueue_Mode
    }

    public enum ChannelType {
        NULL_TYPE, ENT_TYPE, GAME_TYPE
    }
}
