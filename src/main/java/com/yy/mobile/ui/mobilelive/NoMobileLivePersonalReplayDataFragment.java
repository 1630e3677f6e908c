/*
 * Builds the no-replay page. newInstance packs the uid and the title flag into the argument Bundle
 * under KEY_UID and KEY_NEED_SET_TITLE, so readers must use those same keys.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;

import com.yy.mobile.ui.common.AbsStatusFragment;

/**
 * The page shown when a user has no replays.
 */
public class NoMobileLivePersonalReplayDataFragment extends AbsStatusFragment {

    public static final String KEY_UID = "uid";
    public static final String KEY_NEED_SET_TITLE = "isNeedSetTitle";

    public static NoMobileLivePersonalReplayDataFragment newInstance(long uid, boolean isNeedSetTitle) {
        Bundle args = new Bundle();
        args.putLong(KEY_UID, uid);
        args.putBoolean(KEY_NEED_SET_TITLE, isNeedSetTitle);
        NoMobileLivePersonalReplayDataFragment fragment = new NoMobileLivePersonalReplayDataFragment();
        // Handing the values over through setArguments lets the fragment manager restore them when
        // it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }
}
