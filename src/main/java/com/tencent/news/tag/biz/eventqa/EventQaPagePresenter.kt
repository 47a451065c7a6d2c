/*
 * Subscribes to QaItemInfo events only after a structured data update whose widget is a Q&A
 * widget. A matching event scrolls the page, notifies the header view and, 500 ms later, switches
 * to the new-questions tab and inserts the question. The presenter adds itself through collectTo,
 * and its subscription is cleared when the page view is destroyed.
 */
package com.tencent.news.tag.biz.eventqa

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.isWendaWidget
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.tag.biz.structevent.page.StructEventPageFragment
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

class EventQaPagePresenter(private val fragment: StructEventPageFragment) : PageDataListener, PageLifecycle {
    private var subscriptionHelper: SubscriptionHelper? = null
    private var hasStructData = false

    /**
     * Adds this presenter to the caller's list; what the caller does with that list decides which
     * callbacks reach it.
     */
    fun collectTo(list: MutableList<Any>) {
        list.add(this)
    }

    override fun onStructPageDataUpdate(isFromCache: Boolean, data: Any?) {
        // A non-Q&A update returns here and leaves any earlier subscription in place.
        hasStructData = (data as? StructPageWidget).isWendaWidget()
        if (!hasStructData) return

        // Each qualifying update clears the previous helper's subscriptions before replacing it.
        subscriptionHelper?.clearSubscription()
        subscriptionHelper = SubscriptionHelper().apply {
            subscribe(QaItemInfo::class.java) { onQaUpdate(it) }
        }
    }

    private fun onQaUpdate(qaItem: QaItemInfo) {
        // Acts only on index 1 when the page item's id equals the question title, with two empty
        // strings counting as equal.
        if (qaItem.index == 1 && StringUtil.isSameOrBothEmpty(fragment.getItem().id, qaItem.title)) {
            fragment.adjustScroll()
            fragment.headerView?.onScrollToSubTab()
            // The tab switch and insert run 500 ms after the scroll and header notification.
            SchedulerDispatch.postDelayed({ fragment.applyQaUpdate(qaItem) }, 500)
        }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // The helper object stays assigned, and the next qualifying data update replaces it with a
        // new one.
        subscriptionHelper?.clearSubscription()
    }
}
