/*
 * Acts as one PageLifecycle that relays each callback to the PageLifecycle entries of a list
 * fetched again from listProvider on every event, so list changes apply from the next event on.
 */
package com.tencent.news.list.framework.lifecycle

import android.content.Intent
import android.view.View

/**
 * 把页面生命周期事件转发给 [listProvider] 提供的列表中的 [PageLifecycle] 实例。
 */
class PageLifecycleReDispatcher(private val listProvider: () -> List<Any>) : PageLifecycle {

    override fun onParsePageIntent(data: Intent) =
        dispatchToPages { onParsePageIntent(data) }

    override fun onInitView(view: View) =
        dispatchToPages { onInitView(view) }

    override fun onPageCreateView() =
        dispatchToPages { onPageCreateView() }

    override fun onPageDestroyView() =
        dispatchToPages { onPageDestroyView() }

    override fun onShow() =
        dispatchToPages { onShow() }

    override fun onHide() =
        dispatchToPages { onHide() }

    /**
     * Each override passes a receiver lambda that calls the same method, and a lifecycle method
     * with no override here is not relayed.
     */
    fun dispatchToPages(block: PageLifecycle.() -> Unit) {
        forEachInstance(PageLifecycle::class.java, listProvider.invoke(), block)
    }
}
