package com.yy.android.sniper.api.darts;

import java.util.Map;

/**
 * Stand-in for the Sniper runtime's DartsFactory: what a generated factory hands the host, the
 * map from each registered interface to its Darts.
 */
public interface DartsFactory {
    Map<Class, Darts> getDartsMap();
}
