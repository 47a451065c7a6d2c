/*
 * Relays container scroll events to page components. Each ScrollEdgeListener callback asks
 * listSupplier for the current list and calls the matching PageScrollCallback method through
 * forEachInstance, passing the PageScrollCallback class.
 */
package com.tencent.news.ui.page.component

import android.view.ViewGroup
import com.tencent.news.list.framework.lifecycle.forEachInstance

/**
 *
 * 组件滚动事件的转发中心。
 * 当容器滚动状态变化时，通知组件。
 * 当页面到达顶部时，通知组件
 * 当页面到达底部时，通知组件。
 *
 */
class ComponentScrollDispatcher(private val listSupplier: () -> List<Any>) : ScrollEdgeListener {

    override fun onScrollStateChanged(containerView: ViewGroup, newState: Int) {
        // listSupplier is called again on every event, so components added or removed between
        // events are reached without registering again.
        forEachInstance(PageScrollCallback::class.java, listSupplier()) {
            it.onScrollStateChanged(containerView, newState)
        }
    }

    override fun onReachTop() {
        forEachInstance(PageScrollCallback::class.java, listSupplier()) {
            it.onPageReachTop()
        }
    }

    override fun onReachBottom() {
        forEachInstance(PageScrollCallback::class.java, listSupplier()) {
            it.onPageReachBottom()
        }
    }
}
