package com.yy.mobile.yyprotocol.core;

import java.util.Map;

/**
 * Stand-in for the host protocol library's container readers: a map of strings is its count,
 * then each key and value.
 */
public final class UnmarshalContainer {

    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> map) {
        for (long i = unpack.popUint32(); i > 0; i--) {
            String key = unpack.popString();
            map.put(key, unpack.popString());
        }
    }
}
