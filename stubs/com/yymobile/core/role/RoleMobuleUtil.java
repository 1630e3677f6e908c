package com.yymobile.core.role;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host's role module utilities: the role icon the host set for each uid.
 */
public final class RoleMobuleUtil {

    private static final Map<Long, Drawable> sRoleIcons = new ConcurrentHashMap<>();

    public static Drawable getModuleDrawable(long uid) {
        return sRoleIcons.get(uid);
    }

    public static void setModuleDrawable(long uid, Drawable drawable) {
        sRoleIcons.put(uid, drawable);
    }
}
