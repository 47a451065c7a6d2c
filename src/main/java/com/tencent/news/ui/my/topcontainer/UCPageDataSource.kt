/*
 * Defines an @Api contract for personal-center page data: reading the current UCDataProvider,
 * clearing it, refreshing, and requesting a UCPageData whose result arrives through the supplied
 * ResponseCallback.
 */
package com.tencent.news.ui.my.topcontainer

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.my.bean.UCDataProvider
import com.tencent.news.ui.my.bean.UCPageData
import com.tencent.renews.network.base.command.ResponseCallback

/**
 * 个人中心页面数据接口
 */
@Api
interface UCPageDataSource {
    fun getPageData(): UCDataProvider
    fun clearPageData()
    fun requestPageData(action: ResponseCallback<UCPageData>)

    fun refresh()
}
