package com.yy.mobile.ui.gift;

/**
 * The gift panel of talent-scout mode.
 */
public class TalentScoutGiftComponent extends GiftComponent {
}
