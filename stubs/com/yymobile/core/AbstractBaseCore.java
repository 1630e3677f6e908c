package com.yymobile.core;

/**
 * Stand-in for the host app's base class of its cores.
 */
public abstract class AbstractBaseCore {
}
