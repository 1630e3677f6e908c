package com.yy.mobile.ui.firstrecharge.core;

/**
 * The first-recharge banner, as the facade hands it out.
 */
public interface IFirstRechargeBanner {
}
