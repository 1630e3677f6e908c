package com.yy.mobile.ui.utils;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * The member icons: none for a user who is no member, else the top bar's or the list's icon.
 */
public final class MemberIconSet {

    public static int getIconResources(int memberType, boolean isTopBar) {
        // Zero and negative types mean no member; 0 stands for no icon resource.
        if (memberType <= 0) {
            return 0;
        }
        return isTopBar ? R.drawable.icon_member_top_bar : R.drawable.icon_member;
    }
}
