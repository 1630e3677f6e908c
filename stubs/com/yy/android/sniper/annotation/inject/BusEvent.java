package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the Sniper annotation on a bus event method; sync=true asks for delivery on the
 * posting thread, otherwise the event is delivered on the main thread.
 */
@Target(ElementType.METHOD)
public @interface BusEvent {
    boolean sync() default false;
}
