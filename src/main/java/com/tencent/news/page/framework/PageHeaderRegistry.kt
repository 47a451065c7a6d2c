/*
 * Holds the table of ChannelPageFactory entries registered under RegPageHeader. createHeader looks
 * entries up here with the channel model's getInt70 value to build a header.
 */
package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(RegPageHeader::class)
object PageHeaderRegistry {
    /**
     * Filled from the generated registry table under the RegPageHeader key.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ChannelPageFactory>

    /**
     * Because this runs in the object's init block, creators is never read before it is set.
     */
    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegPageHeader::class.java.name)
    }
}
