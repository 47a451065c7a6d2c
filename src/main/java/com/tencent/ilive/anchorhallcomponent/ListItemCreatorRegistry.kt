package com.tencent.ilive.anchorhallcomponent

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable

@HighOrderRegister(LiveRegListItemRegister::class)
object ListItemCreatorRegistry {

    /**
     * Throws if read before the framework has filled creators.
     */
    public fun getCreators(): HighOrderRegistry<ListItemCreator> {
        return creators
    }

    // Filled in by the high-order registration framework from LiveRegListItemRegister.
    @RegisterTable
    private lateinit var creators: HighOrderRegistry<ListItemCreator>
}
