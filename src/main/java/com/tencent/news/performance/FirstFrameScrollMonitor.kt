/*
 * Tracks scroll performance for one scene: construction attaches a scroll listener to the given
 * list, each scroll-state change goes to a SceneDispatcher built for that scene, and finish
 * detaches the listener.
 */
package com.tencent.news.performance

import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PerfSession
import com.tencent.news.perf.frame.SceneDispatcher
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

/**
 * 列表滚动性能会话：监听滚动状态变化并交给 SceneDispatcher 处理，finish 时移除监听
 */
class FirstFrameScrollMonitor(scene: BizScene, recyclerView: AbsPullRefreshRecyclerView?) : PerfSession {
    /**
     * Kept so that finish can remove the same listener instance that was attached.
     */
    private var scrollListener: AbsPullRefreshRecyclerView.OnScrollPositionListener? = null
    private var recyclerView: AbsPullRefreshRecyclerView? = recyclerView

    init {
        attachScrollListener(recyclerView, SceneDispatcher(scene))
    }

    override fun finish() {
        // The presence check makes a repeated finish, or a null list, do nothing.
        if (recyclerView?.hasOnScrollPositionListener(scrollListener) == true) {
            recyclerView?.removeOnScrollPositionListener(scrollListener)
        }
    }

    private fun attachScrollListener(refreshRecyclerView: AbsPullRefreshRecyclerView?, dispatcher: SceneDispatcher?) {
        // This is always null when called from init, so each monitor builds one listener; the
        // dispatcher is held only by that listener's closure.
        if (scrollListener == null) {
            scrollListener = object : AbsPullRefreshRecyclerView.OnScrollPositionListener {
                override fun onScrollStateChanged(view: RecyclerViewEx, scrollState: Int) {
                    notifyScrollState(scrollState, dispatcher)
                }

                override fun onScroll(
                    view: RecyclerViewEx,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                }
            }
        }
        refreshRecyclerView?.setOnScrollPositionListener(scrollListener)
    }

    private fun notifyScrollState(scrollState: Int, dispatcher: SceneDispatcher?) {
        if (dispatcher == null) {
            return
        }
        when (scrollState) {
            // State 0 calls onStart on the dispatcher; any other value, such as 1 or 2, goes
            // unchanged to onEvent.
            0 -> {
                dispatcher.onStart()
            }
            else -> dispatcher.onEvent(scrollState)
        }
    }
}
