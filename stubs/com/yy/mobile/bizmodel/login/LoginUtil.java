package com.yy.mobile.bizmodel.login;

/**
 * Stand-in for the host's sign-in service: nobody signs in here, so the uid is always 0.
 */
public final class LoginUtil {

    public static long getUid() {
        return 0;
    }
}
