package com.yy.mobile.ui.discount;

/**
 * The discount core, registered in the plug-in's Darts factory.
 */
public interface IDiscountCore {
}
