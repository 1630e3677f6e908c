package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the Sniper annotation that registers a class as the implementation of an
 * interface (read by Sniper's code generator, which wrote the factory in this plug-in).
 */
@Target(ElementType.TYPE)
public @interface DartsRegister {
    Class<?> dependent();
}
