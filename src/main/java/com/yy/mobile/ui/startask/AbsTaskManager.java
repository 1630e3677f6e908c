package com.yy.mobile.ui.startask;

/**
 * The star task manager, as the facade hands it out.
 */
public abstract class AbsTaskManager {
}
