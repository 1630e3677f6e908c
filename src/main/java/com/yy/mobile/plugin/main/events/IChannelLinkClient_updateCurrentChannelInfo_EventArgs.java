/*
 * Bus event holding the ChannelInfo passed at construction. The field is final, so each change of
 * channel info needs a new event object.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/**
 * Bus event: the current channel's info changed.
 */
public final class IChannelLinkClient_updateCurrentChannelInfo_EventArgs {

    private final ChannelInfo mChannelInfo;

    public IChannelLinkClient_updateCurrentChannelInfo_EventArgs(ChannelInfo channelInfo) {
        mChannelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }
}
