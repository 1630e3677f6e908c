package com.yy.mobile.ui.common;

import android.support.v4.app.Fragment;

/**
 * Base of the plug-in's fragments that show a status page.
 */
public class AbsStatusFragment extends Fragment {
}
