package com.yy.mobile.ui.scenepacket;

/**
 * The scene packet core, registered in the plug-in's Darts factory.
 */
public interface IUnionScenePacketCore {
}
