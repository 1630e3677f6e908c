package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.Fragment;

/**
 * Base of the live room's components: a support Fragment shown over the room, typed by its
 * presenter and view.
 */
public class Component<P, V> extends Fragment {
}
