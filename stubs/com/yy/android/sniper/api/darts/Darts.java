package com.yy.android.sniper.api.darts;

/**
 * Stand-in for the Sniper runtime's Darts: one registered implementation behind an interface.
 * A singleton entry builds its instance on first lookup and keeps it; any other entry asks its
 * InnerClass on every lookup.
 */
public class Darts {

    private final boolean mIsSingleton;
    private final InnerClass mInnerClass;
    private Object mInstance;

    public Darts(boolean isSingleton, InnerClass innerClass) {
        mIsSingleton = isSingleton;
        mInnerClass = innerClass;
    }

    public synchronized Object getDartsInstance() {
        if (!mIsSingleton) {
            return mInnerClass.getImplInstance();
        }
        if (mInstance == null) {
            mInstance = mInnerClass.getImplInstance();
        }
        return mInstance;
    }

    public interface InnerClass {
        Object getImplInstance();
    }
}
