package com.yymobile.core.talentscout;

/**
 * Stand-in for the host's talent scout core type (a stand-in instance is in StandInCores).
 */
public interface ITalentScoutCore {
    boolean isTalentScoutMode();
}
