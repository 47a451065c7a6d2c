/*
 * Creates a PerfSession that tracks one BizScene, optionally tied to a pull-refresh list that may
 * be null.
 */
package com.tencent.news.perf.api

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.Api

/**
 * 创建跟踪 session 的
 */
@Api
interface PerfSessionFactory {
    fun createSession(bizScene: BizScene, listContext: AbsPullRefreshRecyclerView?): PerfSession
}
