package com.yymobile.core.ent.protos;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Stand-in for the host's entertainment protocol type: a packet is chosen by its max and min
 * type, then written with toString or read with unString.
 */
public interface IEntProtocol {
    Uint32 getMinType();

    Uint32 getMaxType();

    void toString(ByteString bs);

    void unString(ByteString bs);
}
