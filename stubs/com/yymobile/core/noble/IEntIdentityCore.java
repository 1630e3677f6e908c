package com.yymobile.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the host's identity core type: click states and noble queries (a stand-in
 * instance is in StandInCores).
 */
public interface IEntIdentityCore {
    boolean checkHasClick(String clickType);

    void saveClickState(String clickType, boolean isClick);

    NobleInfo getCachedUserNobleLevel(long uid);

    void queryNobelGrowupCard(long reqBuySuccUid);

    void queryNobleInfo(Vector<Uint32> uids, long topSid, long subSid);

    void queryNobleInfoByUids(long topSid, List<Uint32> uids, int reqType);
}
