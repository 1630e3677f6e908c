package com.yymobile.core.truelove;

/**
 * Stand-in for the host's true-love info. There is no true-love data here, so the viewer is not
 * a true-love user with auto flowers.
 */
public class TrueLoveInfo {

    public static class MyTrueLoveInfo {
        public static boolean isTrueLoveUserAutoFlower() {
            return false;
        }
    }
}
