package com.yy.android.sniper.api.darts;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Sniper runtime's DartsTransfer: an implementation that wants to hear, once,
 * that its factory built it.
 */
public abstract class DartsTransfer {
    public final AtomicBoolean state = new AtomicBoolean(false);

    public abstract void onDartsCreated();
}
