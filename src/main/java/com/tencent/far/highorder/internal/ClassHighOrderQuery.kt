/*
 * Registry query over class entries for one regKey, read from the manager's shared cache.
 */
package com.tencent.far.highorder.internal

import com.tencent.far.highorder.ClassHighOrderRegistry

internal class ClassHighOrderQuery(val regKey: String) : HighOrderQuery<Class<*>>(), ClassHighOrderRegistry {
    override fun getInfos(): List<RegistryEntry<Class<*>>> {
        return HighOrderRegistryManager.getClassInfos(regKey)
    }
}
