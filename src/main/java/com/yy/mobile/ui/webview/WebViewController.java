package com.yy.mobile.ui.webview;

/**
 * The web view controller's screen metrics, shared by the pages it shows.
 */
public class WebViewController {
    /**
     * Static and unsynchronized; each value is 0 until something assigns it.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenScale;
}
