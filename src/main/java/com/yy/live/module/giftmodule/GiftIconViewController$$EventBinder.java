package com.yy.live.module.giftmodule;

import android.os.Handler;
import android.os.Looper;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconCreated_EventArgs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The event binder of GiftIconViewController, written by hand as Sniper would generate it: each
 * @BusEvent method is subscribed to its event class, a sync one on the posting thread and the
 * others on the main thread.
 */
public class GiftIconViewController$$EventBinder implements EventBinder<GiftIconViewController> {

    private final List<Disposable> mSniperDisposableList = new ArrayList<>();

    @Override
    public void bindEvent(final GiftIconViewController target) {
        // Each bind makes a fresh handler; posting to it moves deliveries onto the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class)
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(target::updateCurrentChannelInfo));
        // There is no observeOn here, so onGiftIconCreated runs on the posting thread.
        mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftIconCreated_EventArgs.class)
                .subscribe(target::onGiftIconCreated));
    }

    @Override
    public void unBindEvent() {
        // Calling bindEvent twice without unBindEvent in between subscribes each method twice.
        for (Disposable disposable : mSniperDisposableList) {
            disposable.dispose();
        }
        // Clearing the list makes a second unBindEvent do nothing, and lets a later bind start
        // empty.
        mSniperDisposableList.clear();
    }
}
