package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable

@HighOrderRegister(RegPageDataFetcher::class)
object PageDataFetcherRegistry {
    /**
     * Filled by the HighOrderRegister processing for RegPageDataFetcher; reading it before that
     * throws, since it is lateinit.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<PageDataFetcher>
}
