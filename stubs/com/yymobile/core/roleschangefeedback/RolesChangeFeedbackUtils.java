/*
 * Keeps one volatile flag on a single shared instance.
 */
package com.yymobile.core.roleschangefeedback;

/**
 * Stand-in for the host's role-change feedback flag.
 */
public final class RolesChangeFeedbackUtils {

    private static final RolesChangeFeedbackUtils INSTANCE = new RolesChangeFeedbackUtils();
    private volatile boolean mFromFeedBack;

    public static RolesChangeFeedbackUtils getInstance() {
        return INSTANCE;
    }

    public boolean isFromFeedBack() {
        return mFromFeedBack;
    }

    public void setFromFeedBack(boolean fromFeedBack) {
        mFromFeedBack = fromFeedBack;
    }
}
