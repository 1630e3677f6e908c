package com.yy.live.module.extend;

/**
 * The extend layout core, registered in the plug-in's Darts factory.
 */
public interface IExtendLayoutCore {
}
