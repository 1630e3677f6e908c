package com.yy.mobile.yyprotocol.core;

/**
 * Stand-in for the host protocol library's unsigned 32-bit value.
 */
public final class Uint32 {

    private final long mValue;

    public Uint32(int value) {
        mValue = value & 0xFFFFFFFFL;
    }

    public long longValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
