package com.yy.config;

/**
 * The LivePhoneTypeConfig value of the config center: the phone type.
 */
public class LivePhoneTypeData {

    /**
     * Zero until parse runs, so an unparsed value reads as 0.
     */
    private int phoneType;

    /**
     * The Integer is unboxed here, so a null argument throws NullPointerException.
     */
    public void parse(Integer phoneType) {
        this.phoneType = phoneType;
    }

    public int getPhoneType() {
        return phoneType;
    }
}
