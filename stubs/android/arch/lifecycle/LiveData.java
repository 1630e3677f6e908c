package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the architecture components' LiveData (livedata-core is not served): keeps a value
 * and hands each new one to the observers whose owner is at least started, an observer that was
 * not started getting the latest value when it starts; an observer is dropped when its owner is
 * destroyed. Used on the main thread only.
 */
public abstract class LiveData<T> {

    private final Map<Observer<T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private T mData;
    private int mVersion;

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        // Here, adding an observer again replaces its entry. The library's LiveData throws for a
        // different owner and ignores a repeat with the same owner.
        mObservers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public T getValue() {
        return mData;
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            wrapper.dispatch();
        }
    }

    private class ObserverWrapper implements GenericLifecycleObserver {
        private final LifecycleOwner mOwner;
        private final Observer<T> mObserver;
        private int mLastVersion;

        ObserverWrapper(LifecycleOwner owner, Observer<T> observer) {
            mOwner = owner;
            mObserver = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                mObservers.remove(mObserver);
                mOwner.getLifecycle().removeObserver(this);
            } else {
                dispatch();
            }
        }

        void dispatch() {
            if (mLastVersion < mVersion && mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mLastVersion = mVersion;
                mObserver.onChanged(mData);
            }
        }
    }
}
