package com.yy.mobile.mvp;

/**
 * Stand-in for the host's MVP framework presenter type.
 */
public interface MvpPresenter<V extends MvpView> {
}
