package com.yy.mobile.mvp;

/**
 * Stand-in for the host's MVP framework view type.
 */
public interface MvpView {
}
