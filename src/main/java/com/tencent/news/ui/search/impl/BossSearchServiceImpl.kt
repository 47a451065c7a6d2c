/*
 * Supplies the search timestamp for SearchTimestampProvider by returning
 * BossSearchHelper.getSessionStartTime() directly, registered as a router service.
 */
package com.tencent.news.ui.search.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.api.SearchTimestampProvider
import com.tencent.news.ui.search.focus.BossSearchHelper

/**
 * Boss 搜索业务服务实现
 *
 * 提供搜索相关的业务时间戳。
 */
@Service
class BossSearchServiceImpl : SearchTimestampProvider {

    override fun getTimestamp(): Long = BossSearchHelper.getSessionStartTime()
}
