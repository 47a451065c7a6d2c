/*
 * Binds a performance session for the scene to the fragment's RecyclerView. The session is made on
 * a posted task at construction and at each view creation. It is finished when the view is
 * destroyed, and the monitor then unregisters itself.
 */
package com.tencent.news.list.framework.logic.performance

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListRecyclerViewFinder
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PerfSession
import com.tencent.news.perf.api.PerfSessionFactory
import com.tencent.news.qnrouter.service.Services

/**
 * BaseListFragment的性能监控器
 */
class PerfScenePageMonitor(
    val fragment: BaseListFragment,
    val scene: BizScene,
) : PageLifecycle {

    companion object {
        fun initMonitor(target: PerfScenePageMonitor) {
            // The first session wins, so later scheduled inits do nothing.
            if (target.monitor != null) return
            // When the view isn't there yet, the next onPageCreateView tries again.
            val recyclerView = ListRecyclerViewFinder.findRecyclerView(target.fragment) ?: return
            // The monitor stays null if the service lookup returns null.
            target.monitor = Services.get(PerfSessionFactory::class.java)?.createSession(target.scene, recyclerView)
        }
    }

    private var monitor: PerfSession? = null

    init {
        scheduleInit()
    }

    override fun onPageCreateView() {
        scheduleInit()
    }

    private fun scheduleInit() {
        SchedulerDispatch.postNow { initMonitor(this) }
    }

    override fun onPageDestroyView() {
        // Unregistering here limits the session to the first view lifetime. Without a session,
        // nothing is finished.
        monitor?.finish()
        fragment.unRegisterPageLifecycleBehavior(this)
    }
}
