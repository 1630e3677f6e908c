package android.arch.lifecycle;

import android.support.annotation.Nullable;

/**
 * Stand-in for the architecture components' Observer (livedata-core is not served).
 */
public interface Observer<T> {
    void onChanged(@Nullable T t);
}
