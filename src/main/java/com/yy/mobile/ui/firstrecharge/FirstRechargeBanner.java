/*
 * Implements IFirstRechargeBanner, an empty interface, with an empty class body.
 */
package com.yy.mobile.ui.firstrecharge;

import com.yy.mobile.ui.firstrecharge.core.IFirstRechargeBanner;

public class FirstRechargeBanner implements IFirstRechargeBanner {
}
