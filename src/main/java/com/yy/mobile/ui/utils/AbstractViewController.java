package com.yy.mobile.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * A piece of the live room's UI that is not a fragment: shown in a container of the activity,
 * with its bus events bound while it is shown.
 */
public abstract class AbstractViewController implements EventCompat {

    protected View mRootView;
    private FragmentActivity mActivity;

    /**
     * Creates the view, adds it to the container, then binds the events.
     */
    public void show(FragmentActivity activity, ViewGroup container) {
        mActivity = activity;
        // savedInstanceState is always null here, because the controller keeps no saved state.
        mRootView = onCreateView(LayoutInflater.from(activity), container, null);
        // The view is added before onViewCreated, so subclasses see it already attached to the
        // container.
        container.addView(mRootView);
        onViewCreated(mRootView, null);
        // Events are bound last, so no handler runs before the view exists.
        onEventBind();
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    protected void onOrientationChanged(boolean isLand) {
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /**
     * Unbinds the events and takes the view out of its container.
     */
    public void dismiss() {
        // Unbinding first means no event reaches a view that has already been removed.
        onEventUnBind();
        // Before show, or on a second dismiss, there is no parent, so nothing is removed.
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public FragmentManager getSupportFragmentManager() {
        // mActivity is null until show, so this and the methods below throw NullPointerException
        // before then.
        return mActivity.getSupportFragmentManager();
    }

    public boolean isLandScape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean checkActivityValid() {
        // Activity.isDestroyed needs API 17.
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void checkNetToast() {
        SingleToastUtil.showToast(mActivity, R.string.str_network_not_capable);
    }
}
