package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable

@HighOrderRegister(RegPagePresenter::class)
object PagePresenterRegistry {
    /**
     * Filled by the HighOrderRegister processing for RegPagePresenter; reading it before that
     * throws.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<PagePresenterCreator>
}
