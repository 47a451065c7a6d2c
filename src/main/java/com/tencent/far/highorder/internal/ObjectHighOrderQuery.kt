package com.tencent.far.highorder.internal

import com.tencent.far.highorder.HighOrderRegistry

internal class ObjectHighOrderQuery(val regKey: String) : HighOrderQuery<Any>(), HighOrderRegistry<Any> {
    /**
     * Delegates to the manager's cached element lookup for this key.
     */
    override fun getInfos(): List<RegistryEntry<Any>> {
        return HighOrderRegistryManager.getElementInfos(regKey)
    }
}
