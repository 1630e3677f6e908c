package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host protocol library's Unpack, in a plain little-endian layout of this
 * project's own: a 32-bit count, and each string as a 16-bit byte length and its UTF-8 bytes.
 * Reading past the end throws BufferUnderflowException.
 */
public final class Unpack {

    private final ByteBuffer mBuffer;

    public Unpack(byte[] bytes) {
        mBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public long popUint32() {
        return mBuffer.getInt() & 0xFFFFFFFFL;
    }

    public String popString() {
        byte[] bytes = new byte[mBuffer.getShort() & 0xFFFF];
        mBuffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
