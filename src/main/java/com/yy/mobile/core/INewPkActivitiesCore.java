package com.yy.mobile.core;

/**
 * The new PK activities core, registered in the plug-in's Darts factory.
 */
public interface INewPkActivitiesCore {
}
