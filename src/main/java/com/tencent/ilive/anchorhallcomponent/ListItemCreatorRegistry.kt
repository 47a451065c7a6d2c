/*
 * Holds the ListItemCreator entries registered under LiveRegListItemRegister, looks them up once
 * when the object is initialized, and hands them out through getCreators.
 */
package com.tencent.ilive.anchorhallcomponent

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(LiveRegListItemRegister::class)
object ListItemCreatorRegistry {

    /**
     * Every call returns the same registry instance that init built.
     */
    public fun getCreators(): HighOrderRegistry<ListItemCreator> {
        return creators
    }

    // Filled from the generated registry table under the LiveRegListItemRegister key.
    @RegisterTable
    private lateinit var creators: HighOrderRegistry<ListItemCreator>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(LiveRegListItemRegister::class.java.name)
    }
}
