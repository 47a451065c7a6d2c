/*
 * Each createSession call returns a new FirstFrameScrollMonitor, which attaches its listener while
 * it is being constructed. The session is therefore already listening until finish.
 */
package com.tencent.news.performance

import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PerfSession
import com.tencent.news.perf.api.PerfSessionFactory
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.Service

@Service
class ScrollMonitorFactory : PerfSessionFactory {

    override fun createSession(scene: BizScene, recyclerView: AbsPullRefreshRecyclerView?): PerfSession {
        return FirstFrameScrollMonitor(scene, recyclerView)
    }
}
