package com.yymobile.core.rn;

/**
 * Stand-in for the host's React Native fragment core type, which this plug-in implements.
 */
public interface IRnFragmentCore {
}
