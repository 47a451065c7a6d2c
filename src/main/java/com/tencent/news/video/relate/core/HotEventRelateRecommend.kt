/*
 * Turns the first related hot-event entry of a video Item into a recommendation card and, on tap,
 * opens a tag panel for that event. buildCard converts the event's basic data into a second Item,
 * which becomes both extraItem and tagItem. Title, subtitle, icon and tag visuals come from the
 * event, and the summary is filled only in some cases. createView wraps the card in
 * CareRelateCommonView, inflating the layout only when no view is passed in. The click handler
 * updates the event Item and then dispatches ShowTagPanelSubPage between the EventCollector before
 * and after calls.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideov2.subpage.ShowTagPanelSubPage
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@RelateRecommend(type = 1)
class HotEventRelateRecommend : RelateRecommender {
    override fun createClickListener(
        context: Context,
        dispatcher: RelateDispatcherProvider,
        itemData: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener { itemView -> onHotEventClick(itemData, dispatcher, itemView) }
    }

    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData? {
        // No card is built when there is no first event entry.
        val info = CollectionUtils.safeGet(item.relateEventInfoList, 0) ?: return null
        // There is also no card when the entry lacks basic data or conversion yields nothing.
        val hotEventItem = info.basic?.let { ItemClassifier.hotEventToItem(it) } ?: return null
        // The converted item gets the source item's whole event list, not just the first entry.
        hotEventItem.relateEventInfoList = item.relateEventInfoList
        val accessAggregation = info.basic?.thingInfo?.accessAggregation
        return RelateItemData(
            type = 1,
            area = area,
            layoutRes = if (area == RelateRecommendArea.CARD_BOTTOM) {
                ShortVideoLayouts.relateCardBottom
            } else {
                ShortVideoLayouts.relateCardCommon
            },
            channel = channel,
            item = item,
            extraItem = hotEventItem,
            tagItem = hotEventItem
        ).apply {
            this.title = info.basic.title
            this.subtitle = getEventTag(info.basic)
            this.iconRes =
                if (info.basic.buisnessType == "hot_event") ShortVideoImageRes.eventIconRes else ShortVideoImageRes.topicIconRes
            this.tagIconUrl = accessAggregation?.outerIcon
            this.tagName = accessAggregation?.outerBgbar
            // The summary is set only for non-vertical videos whose content property is empty;
            // otherwise it keeps its default.
            if (!item.isVerticalVideo() && ItemClassifier.getContentProperty(item).isEmpty()) {
                this.summary = info.basic.abstractText
            }
        }
    }

    override fun createView(view: View?, group: ViewGroup, itemData: RelateItemData): RelateView {
        return CareRelateCommonView(view ?: inflateView(itemData.layoutRes, group), group)
    }

    companion object {
        private fun onHotEventClick(itemData: RelateItemData, dispatcher: RelateDispatcherProvider, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The event item is updated before dispatch, so the panel receives it with the click
            // flag cleared and the source video item attached.
            itemData.extraItem?.removeSigValue("has_click_change_video")
            itemData.extraItem?.putExtraData(
                "key_relate_recommend_view_item",
                itemData.item
            )
            dispatchEvent(ShowTagPanelSubPage(itemData.extraItem, itemData.channel), dispatcher.getDispatcher())
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * A non-empty buisnessName wins. Otherwise type "hot_event" gives "事件", and anything else,
     * including a null event, gives "专题". For example, name "" with type "hot_event" returns "事件".
     */
    fun getEventTag(event: HotEvent?): String {
        val name = event?.buisnessName
        if (!name.isNullOrEmpty()) {
            return name
        }
        return if (event?.buisnessType == "hot_event") "事件" else "专题"
    }
}
