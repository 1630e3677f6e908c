/*
 * Wraps one ImageView that shows the gift drawable. Callers put getView() into their own layout,
 * attach a click listener, and switch visibility with show and hide.
 */
package com.yy.live.module.giftmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * The gift icon at the bottom of the live room.
 */
public class GiftIconView {

    private final ImageView mIcon;

    public GiftIconView(Context context) {
        mIcon = new ImageView(context);
        mIcon.setImageResource(R.drawable.icon_gift);
    }

    public View getView() {
        return mIcon;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mIcon.setOnClickListener(listener);
    }

    public void show() {
        mIcon.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden icon also gives up its layout space.
     */
    public void hide() {
        mIcon.setVisibility(View.GONE);
    }
}
