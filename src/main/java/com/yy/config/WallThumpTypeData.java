package com.yy.config;

/**
 * The useBidong value of the config center: which wall thump to use.
 */
public class WallThumpTypeData {

    private int useBidongV1;

    /**
     * Unboxes the argument, so a null throws NullPointerException.
     */
    public void parse(Integer useBidongV1) {
        this.useBidongV1 = useBidongV1;
    }

    public int getUseBidongV1() {
        return useBidongV1;
    }
}
