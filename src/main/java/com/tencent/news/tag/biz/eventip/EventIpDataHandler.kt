package com.tencent.news.tag.biz.eventip

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.isIpWidget
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.tag.biz.structevent.page.StructEventPageFragment

/**
 * Turns a struct event page into an event IP page: when the page's struct data says it is an IP
 * page (business_type "ip"), the EventIpPage is built once, and from then on its parts are handed
 * to the fragment among its lifecycle observers.
 */
class EventIpDataHandler(private val fragment: StructEventPageFragment) : PageDataListener, PageLifecycle {
    private var ipPage: EventIpPage? = null

    fun collectItems(list: MutableList<Any>) {
        list.add(this)
        ipPage?.getPageList()?.filterNotNull()?.let { list.addAll(it) }
    }

    fun isIpPageShown(): Boolean = ipPage != null

    override fun onStructPageDataUpdate(isFromCache: Boolean, data: Any?) {
        val pageWidget = data as? StructPageWidget ?: return
        if (ipPage == null && pageWidget.isIpWidget()) {
            ipPage = EventIpPage(fragment, pageWidget)
        }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        ipPage = null
    }
}
