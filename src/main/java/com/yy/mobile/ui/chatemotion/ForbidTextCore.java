package com.yy.mobile.ui.chatemotion;

/**
 * The forbidden-text core of the chat input, registered in the plug-in's Darts factory.
 */
public interface ForbidTextCore {
}
