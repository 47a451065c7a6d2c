/*
 * Holds the table of PageDataFetcher entries registered under RegPageDataFetcher. findPresenter
 * looks entries up here by the model's getInt62 value.
 */
package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(RegPageDataFetcher::class)
object PageDataFetcherRegistry {
    /**
     * Filled from the generated registry table under the RegPageDataFetcher key.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<PageDataFetcher>

    /**
     * The assignment happens in the object's init block, so creators is set before any caller can
     * read this lateinit property.
     */
    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegPageDataFetcher::class.java.name)
    }
}
