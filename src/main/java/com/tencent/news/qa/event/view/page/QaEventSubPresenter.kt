/*
 * Keeps a question-and-answer event list in step with question events by letting the
 * QaFakeQuestionApi service rework the matching Item and then redrawing that item in the adapter.
 * Most handlers find the item whose id equals info.questionId and ignore the event if no such item
 * is shown. A replacement item that arrives before the item cache has data is parked in
 * pendingItem and inserted at index 0 after the next data load. Data loads and login events run in
 * the fragment's lifecycle scope, with refreshQuestions called before the list is passed on or
 * redrawn.
 */
package com.tencent.news.qa.event.view.page

import androidx.lifecycle.lifecycleScope
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.framework.list.mvp.AdListPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.OauthHelper
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.service.Services
import kotlinx.coroutines.launch

class QaEventSubPresenter(
    view: ListPageView,
    model: IChannelModel,
    pageLogic: ListPage,
    itemCache: AbsNewItemCache,
    adapter: ListDebugAdapter
) : AdListPresenter(view, model, pageLogic, itemCache, adapter) {

    // Item held back until the cache has loaded data
    private var pendingItem: Item? = null

    /**
     * Deliberately empty: this event type leaves the list unchanged.
     */
    override fun onEventTypeOne(info: QaItemInfo) {

    }

    override fun onEventTypeTwo(info: QaItemInfo) {
        processItemAction(info)
    }

    override fun onItemHidden(info: QaItemInfo) {
        processItemAction(info)
    }

    fun processItemAction(info: QaItemInfo) {
        // Searches the adapter's original items; a null result means no matching question, and the
        // event is dropped.
        val item: Item? = Services.call(QaFakeQuestionApi::class.java).findQuestion(info, adapter.originalItems)
        item ?: return
        updateSingleItem(item, -1)
    }

    override fun onEventTypeFour(info: QaItemInfo) {
        val item = adapter.findItem { it.id == info.questionId } ?: return
        Services.call(QaFakeQuestionApi::class.java).bindAnswerList(
            item,
            item.moduleItemList,
            info
        )
        // Looks up the item's current position so the redraw targets the row where it now sits.
        updateItemAt(indexOfItem(item), item, -1)
    }

    override fun onItemDeleted(info: QaItemInfo) {
        val item = adapter.findItem { it.id == info.questionId } ?: return
        Services.call(QaFakeQuestionApi::class.java).bindQuestionAnswers(
            item,
            item.moduleItemList,
            info
        )
        updateItemAt(indexOfItem(item), item, -1)
    }

    override fun onEventTypeFive(info: QaItemInfo) {
        val item = adapter.findItem { it.id == info.questionId } ?: return
        Services.call(QaFakeQuestionApi::class.java).removeAnswer(item, info)
        updateItemAt(indexOfItem(item), item, -1)
    }

    override fun onItemExpired(info: QaItemInfo) {
        val item = adapter.findItem { it.id == info.questionId } ?: return
        Services.call(QaFakeQuestionApi::class.java).bindQuestionList(
            item,
            item.moduleItemList,
            info
        )
        updateItemAt(indexOfItem(item), item, -1)
    }

    override fun replaceItem(item: Item?, i: Int, i2: Int) {
        // Insertion needs loaded cache data; otherwise only the latest item is kept, replacing any
        // earlier pending one.
        if (itemCache.hasLoadedData()) {
            // The same item goes into the adapter and the cache at index i so both lists keep
            // matching positions.
            adapter.addAllAtBoth(listOf(item), i).refreshFrom(i2)
            itemCache.insertItems(listOf(item), null, i)
        } else {
            pendingItem = item
        }
    }

    override fun onDataLoaded(
        queryType: Int,
        compareKey: String?,
        newsList: List<*>?,
        newSize: Int,
        resetSize: Int,
        newItem: List<*>?,
        config: Any?,
        resetTimeStamp: String?,
        immediateResult: Boolean,
        isRequesting: Boolean,
        cacheSizeBeforePackToFile: Long
    ) {
        // Refresh the questions first, then hand the list on and re-insert any held-back item
        pageLogic.fragment?.lifecycleScope?.launch {
            // With no fragment or scope nothing in this block runs, including super.onDataLoaded.
            // The cast is unchecked and assumes newsList holds Items.
            Services.call(QaFakeQuestionApi::class.java).refreshQuestions(newsList as List<Item>?)
            super.onDataLoaded(
                queryType,
                compareKey,
                newsList,
                newSize,
                resetSize,
                newItem,
                config,
                resetTimeStamp,
                immediateResult,
                isRequesting,
                cacheSizeBeforePackToFile
            )
            // Runs 500 ms later, after super.onDataLoaded has handled the list, putting any
            // pending item at the top and clearing it.
            SchedulerDispatch.postDelayed({
                if (pendingItem != null) {
                    replaceItem(pendingItem, 0, -1)
                    pendingItem = null
                }
            }, 500)
        }
    }

    override fun onLoginEvent(oauthHelper: OauthHelper) {
        pageLogic.fragment?.lifecycleScope?.launch {
            // Refreshes questions in the original item list, then redraws the adapter so the
            // changes become visible.
            val newList = adapter.originalItems
            Services.call(QaFakeQuestionApi::class.java).refreshQuestions(newList)
            adapter.refreshFrom(-1)
        }
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        onStatusChanged(7, true)
    }
}
