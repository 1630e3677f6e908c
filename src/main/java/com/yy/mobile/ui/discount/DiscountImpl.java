/*
 * Empty IDiscountCore implementation; neither the class nor the interface declares members.
 */
package com.yy.mobile.ui.discount;

public class DiscountImpl implements IDiscountCore {
}
