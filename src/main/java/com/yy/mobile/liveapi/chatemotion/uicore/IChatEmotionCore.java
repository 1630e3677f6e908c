package com.yy.mobile.liveapi.chatemotion.uicore;

/**
 * The chat emotion UI core: whether the chat input is up.
 */
public interface IChatEmotionCore {
    /**
     * A plain getter; nothing in this interface lets callers observe a change.
     */
    boolean getChatInputState();
}
