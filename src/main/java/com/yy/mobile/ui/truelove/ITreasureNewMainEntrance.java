package com.yy.mobile.ui.truelove;

/**
 * The treasure entrance, as the facade hands it out.
 */
public interface ITreasureNewMainEntrance {
}
