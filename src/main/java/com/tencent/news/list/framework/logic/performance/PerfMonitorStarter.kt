/*
 * Starts both list monitors on a fragment whose channel maps to a scene, and does nothing
 * otherwise.
 */
package com.tencent.news.list.framework.logic.performance

import com.tencent.news.list.framework.BaseListFragment

/**
 * 列表性能工具starter
 */
class PerfMonitorStarter {

    companion object {
        init {
            // Creates one throwaway instance when the companion class loads.
            PerfMonitorStarter()
        }

        @JvmStatic
        fun start(fragment: BaseListFragment) {
            val scene = MonitorHelper.findScene(fragment) ?: return
            MonitorHelper.log(fragment, "startMonitor")

            // The default info argument records the start time here.
            fragment.registerPageLifecycleBehavior(ListFragmentFirstFrameMonitor(fragment, scene))
            fragment.registerPageLifecycleBehavior(PerfScenePageMonitor(fragment, scene))
        }
    }
}
