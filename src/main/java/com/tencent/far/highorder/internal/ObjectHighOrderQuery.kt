/*
 * Typed query over element entries for one regKey. The cast is unchecked, so a wrong T only shows
 * when the values are used.
 */
package com.tencent.far.highorder.internal

import com.tencent.far.highorder.HighOrderRegistry

internal class ObjectHighOrderQuery<T>(val regKey: String) : HighOrderQuery<T>(), HighOrderRegistry<T> {
    @Suppress("UNCHECKED_CAST")
    override fun getInfos(): List<RegistryEntry<T>> {
        return HighOrderRegistryManager.getElementInfos(regKey) as List<RegistryEntry<T>>
    }
}
