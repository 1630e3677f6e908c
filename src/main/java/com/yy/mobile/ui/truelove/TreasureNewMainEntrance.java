/*
 * Empty class implementing ITreasureNewMainEntrance, which declares no methods either.
 */
package com.yy.mobile.ui.truelove;

public class TreasureNewMainEntrance implements ITreasureNewMainEntrance {
}
