package com.yymobile.core.role;

/**
 * Stand-in for the host's role module core type, which this plug-in implements.
 */
public interface RoleModuleCore {
}
