package com.yy.mobile.plugin.main.events;

/**
 * Bus event: another gift icon was created.
 */
public final class IGiftUIListener_onGiftIconCreated_EventArgs {
}
