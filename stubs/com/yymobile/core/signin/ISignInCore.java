package com.yymobile.core.signin;

/**
 * Stand-in for the host's sign-in core type (a stand-in instance is in StandInCores).
 */
public interface ISignInCore {
    void reqSignHistory(long uid);
}
