package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable

@HighOrderRegister(RegPageLayer::class)
object PageLayerRegistry {
    /**
     * Keyed by layer index, as looked up in createLayerView.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<PageViewCreator>
}
