package com.yy.mobile.ui.basicfunction

/**
 * One of the room's extra functions: its title, icon and tag, and what a tap on it runs.
 */
class ActionInfo(val actionName: String, val actionIconResId: Int, val actionTag: String, val action: () -> Unit)
