/*
 * Lookups by func_name that return registry entries whose values are either classes or plain
 * objects.
 */
package com.tencent.far.highorder.internal;

import java.util.List;

public interface RegistryLookup {
    List<RegistryEntry<Class<?>>> getRegClassInfo(String func_name);

    List<RegistryEntry<Object>> getRegElementInfo(String func_name);

}
