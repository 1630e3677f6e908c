package com.yy.mobile.yyprotocol.core;

/**
 * Stand-in for the host protocol library's ByteString: the bytes of one packet body.
 */
public final class ByteString {

    private final byte[] mBytes;

    public ByteString(byte[] bytes) {
        mBytes = bytes;
    }

    public byte[] getBytes() {
        return mBytes;
    }
}
