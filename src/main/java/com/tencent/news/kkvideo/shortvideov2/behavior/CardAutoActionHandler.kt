/*
 * Turns auto actions into events on the card's dispatcher for the current page item. doAutoAction
 * routes each action type to a method; column and collection init share one path, and column and
 * collection expand share another. createCardEvent picks a column or related-tag event from the
 * target item's tag. Init is posted immediately with auto-open set, while expand and ranking are
 * posted 50 ms later; expand also asks the play callback behaviour to resolve the next item. With
 * no dispatcher, every event is dropped.
 */
package com.tencent.news.kkvideo.shortvideov2.behavior

import android.content.Context
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.kkvideo.shortvideov2.core.AbstractCareVideoView
import com.tencent.news.kkvideo.shortvideov2.playlogic.VideoPlayCallback
import com.tencent.news.kkvideo.shortvideov2.rank.RankingVideoEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.video.column.ColumnVideoPage
import com.tencent.news.video.relate.RelatedTagVideoEvent

/**
 * 卡片类自动操作
 */
internal class CardAutoActionHandler(context: Context) : AbstractCareVideoView(), CardAutoActionListener {
    override fun bindItem(item: Item, requestId: Int, pageType: String) {
    }

    override fun doAutoAction(action: CardAutoAction) {
        when (action.type) {
            // Column and collection cases share handlers; a payload that is not an Item is
            // ignored.
            CardAutoAction.Type.COLUMN_INIT,
            CardAutoAction.Type.COLLECTION_INIT -> {
                (action.payload as? Item)?.let {
                    initCollection(it)
                }
            }

            CardAutoAction.Type.COLUMN_EXPAND,
            CardAutoAction.Type.COLLECTION_EXPAND -> {
                (action.payload as? Item)?.let {
                    autoExpandCollection(it)
                }
            }

            CardAutoAction.Type.RANKING_EXPAND -> autoExpandRanking()
            CardAutoAction.Type.EVENT_EXPAND -> expandEvent()
            CardAutoAction.Type.SEARCH_EXPAND -> expandSearch()
            else -> {}
        }
    }

    private fun expandEvent() {
        // Event and search send the same event and differ only in click type, 1 versus 7; the id
        // falls back to empty when no page item is bound.
        val params = arrayOf(
            "param_relate_auto_click_type" to 1,
            "param_relate_auto_click_id" to (item?.id ?: "")
        )
        careVideoDispatcher?.sendEvent(createEventWithParams("event_relate_auto_click", params = params))
    }

    private fun expandSearch() {
        val params = arrayOf(
            "param_relate_auto_click_type" to 7,
            "param_relate_auto_click_id" to (item?.id ?: "")
        )
        careVideoDispatcher?.sendEvent(createEventWithParams("event_relate_auto_click", params = params))
    }

    override fun initCollection(item: Item) {
        SchedulerDispatch.postNow {
            careVideoDispatcher?.sendEvent(createCardEvent(item = item, autoOpen = true))
        }
    }

    override fun autoExpandCollection(item: Item) {
        SchedulerDispatch.postDelayed({
            careVideoDispatcher?.sendEvent(createCardEvent(item = item))
            // Uses the page's own item, not the expanded one, to resolve what plays next.
            pageOperatorHandler?.getBehavior(VideoPlayCallback::class.java)?.resolveNextItem(this.item)
        }, 50L)
    }

    /**
     * Likes the page's item the way a care card does (CareVideoCardView.autoClickLike): the like
     * event with the item goes to the card's dispatcher.
     */
    override fun autoClickLike() {
        careVideoDispatcher?.sendEvent(createEventWithData("event_id_like", item))
    }

    override fun autoExpandRanking() {
        SchedulerDispatch.postDelayed({
            careVideoDispatcher?.sendEvent(RankingVideoEvent(bottomKey, item))
        }, 50L)
    }

    private fun createCardEvent(item: Item, autoOpen: Boolean = false): HandyEvent<*> {
        // this.item is the page item and item is the card target. For example, a target tagged as
        // a column yields ColumnVideoPage, and any other target yields RelatedTagVideoEvent.
        return if (item.getTagInfoItem().isColumn()) {
            ColumnVideoPage(this.item, item, this.bottomKey, autoOpen)
        } else {
            RelatedTagVideoEvent(this.item, item, this.bottomKey, autoOpen)
        }
    }
}
