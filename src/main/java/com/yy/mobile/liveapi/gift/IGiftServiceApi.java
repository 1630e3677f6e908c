package com.yy.mobile.liveapi.gift;

/**
 * The gift service API of the live plug-in.
 */
public interface IGiftServiceApi {

    /**
     * PublicApiManager.giftIconState starts at gift, the first constant.
     */
    enum GiftIconState {
        gift, pkfirstcharge, pkgift
    }
}
