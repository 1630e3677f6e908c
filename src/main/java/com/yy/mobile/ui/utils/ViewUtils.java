package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class ViewUtils {

    /**
     * Returns the fragment under the tag, or creates one of the class with the arguments and adds
     * it to the container under that tag.
     */
    public static Fragment loadFragment(Activity activity, int containerId, FragmentManager fragmentManager,
                                        Bundle bundle, Class<? extends Fragment> clazz, String tag) {
        // Looking up the tag first keeps a repeat call from adding a second fragment.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, clazz.getName(), bundle);
            // The add is committed later, not before return. It is allowed after state save, but
            // it can be lost on restore.
            fragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
        }
        return fragment;
    }
}
