/*
 * Empty implementation of IUnionScenePacketCore, and the interface declares no members either.
 */
package com.yy.mobile.ui.scenepacket;

public class UnionScenePacketCoreImpl implements IUnionScenePacketCore {
}
