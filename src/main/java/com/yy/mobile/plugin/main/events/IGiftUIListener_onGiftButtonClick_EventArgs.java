package com.yy.mobile.plugin.main.events;

import android.view.View;

/**
 * Bus event: the gift button was tapped.
 */
public final class IGiftUIListener_onGiftButtonClick_EventArgs {

    private final View mView;

    /**
     * The event keeps a strong reference to the view for as long as the event is held.
     */
    public IGiftUIListener_onGiftButtonClick_EventArgs(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
