package com.yy.mobile.plugin.main.events;

/**
 * Bus event: the gift UI's transient parts hide at once.
 */
public final class IGiftUIListener_onHideImmediately_EventArgs {
}
