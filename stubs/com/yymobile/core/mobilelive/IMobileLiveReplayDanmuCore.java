package com.yymobile.core.mobilelive;

/**
 * Stand-in for the host's replay danmu core type, which this plug-in implements.
 */
public interface IMobileLiveReplayDanmuCore {
}
