package com.yy.mobile.liveapi.pk;

/**
 * The PK core, registered in the plug-in's Darts factory.
 */
public interface IPkCore {
}
