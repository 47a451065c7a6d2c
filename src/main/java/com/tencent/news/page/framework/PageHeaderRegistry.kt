package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable

@HighOrderRegister(RegPageHeader::class)
object PageHeaderRegistry {
    /**
     * Filled by the HighOrderRegister processing for RegPageHeader; reading it before that throws,
     * since it is lateinit.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ChannelPageFactory>
}
