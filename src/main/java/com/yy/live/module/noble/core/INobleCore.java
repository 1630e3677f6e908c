package com.yy.live.module.noble.core;

/**
 * The noble core, registered in the plug-in's Darts factory.
 */
public interface INobleCore {
}
