/*
 * Holds the table of PageViewCreator entries registered under RegPageLayer. PageLayerViewUtils
 * looks them up by integer index to build layer views.
 */
package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(RegPageLayer::class)
object PageLayerRegistry {
    /**
     * Set in the init block below, so it is assigned before first use.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<PageViewCreator>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegPageLayer::class.java.name)
    }
}
