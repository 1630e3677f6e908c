/*
 * Concrete subclass of the empty AbsTaskManager, with no members added.
 */
package com.yy.mobile.ui.startask;

public class TaskManager extends AbsTaskManager {
}
