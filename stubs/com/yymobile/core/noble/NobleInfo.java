package com.yymobile.core.noble;

/**
 * Stand-in for the host's noble info of a user.
 */
public class NobleInfo {
}
