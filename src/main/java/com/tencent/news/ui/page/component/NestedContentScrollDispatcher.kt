/*
 * Forwards nested scroll events to every NestedScrollListener found in a list. The list is fetched
 * again from the provider on each event, so later additions or removals are reached.
 */
package com.tencent.news.ui.page.component

import android.view.ViewGroup
import com.tencent.news.list.framework.lifecycle.forEachInstance

/**
 * 将滚动状态分发给列表中的 NestedScrollListener
 */
class NestedContentScrollDispatcher(private var listProvider: () -> List<Any>) : NestedScrollListener {
    override fun onScrollStateChanged(containerView: ViewGroup, newState: Int) {
        // Each event gets the list as it is at that moment.
        forEachInstance(NestedScrollListener::class.java, listProvider.invoke()) { listener ->
            listener.onScrollStateChanged(containerView, newState)
        }
    }

    override fun onScrolled(containerView: ViewGroup, scrollState: IntArray) {
        forEachInstance(NestedScrollListener::class.java, listProvider.invoke()) { listener ->
            listener.onScrolled(containerView, scrollState)
        }
    }
}
