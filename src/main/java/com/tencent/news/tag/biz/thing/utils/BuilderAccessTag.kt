/*
 * Expands a list of feed items into display items for an event page. `addEventItems` walks the
 * source in order and treats items of `picShowType` 467 separately: it never adds them to the
 * output. Instead it adds a cloned cover item, a header item and, in one path, a timeline item,
 * all built by the helpers below. Every other item is tagged with sig values and added as the same
 * instance. When `from` is 1, `tryAddHeaderItems` is tried first and `addHeaderItems` is the
 * fallback.
 */
package com.tencent.news.tag.biz.thing.utils

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.qnchannel.api.isFlag187Set
import com.tencent.news.tag.biz.thing.view.cell.ThingSubCell
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import kotlin.jvm.JvmStatic

object BuilderAccessTag {

    @JvmStatic
    fun addEventItems(
        dst: MutableList<Item>,
        src: List<Item>,
        eventHeader: HotEvent?,
        from: Int,
        model: IChannelModel?,
    ) {
        for (item in src) {
            val picShowType = item.picShowType
            if (picShowType == 467) {
                // A non-null `eventHeader` argument takes priority over the item's own `hotEvent`
                // for every 467 item in the batch.
                val hotEvent = eventHeader ?: item.hotEvent
                if (from == 1) {
                    // `tryAddHeaderItems` returns false only when the item is neither video nor
                    // live and has no thumbnails, so it added nothing. In that case the fallback
                    // can only add the header item and the timeline item.
                    if (!tryAddHeaderItems(item, dst, hotEvent)) {
                        addHeaderItems(item, dst, hotEvent)
                    }
                } else {
                    addHeaderItems(item, dst, hotEvent)
                }
            } else {
                // If the flag check fails, a `ThingSubCell` holder left on the item is cleared
                // together with its sig, so the item no longer carries either.
                if (model.isFlag187Set()) {
                    if (picShowType == 503 || picShowType == 586 || picShowType == 587) {
                        item.setSigValue("show_in_hot_spot_event_tab")
                    }
                } else if (item.preloadDataHolder is ThingSubCell) {
                    item.removeSigValue("show_in_hot_spot_event_tab")
                    item.resetPreloadDataHolder()
                }
                if (ItemClassifier.isPicShowType720(item)) {
                    item.setSigValue("disable_restore_hor_module_pos")
                }
                // This is the original instance, so the sig changes above are visible to anyone
                // else holding the item.
                dst.add(item)
            }
        }
    }

    /**
     * Only ever sets `forceNotExposure` to "1"; in every other case it leaves the existing value
     * untouched and never clears it.
     */
    fun setNotExposure(item: Item, isTitle: Boolean) {
        if (isTitle || item.articletype == "356") {
            item.forceNotExposure = "1"
        }
    }

    /**
     * Every header built here has the same fixed id. The `HotEvent` title wins over `title`, and
     * the raw item and its first thumbnail are stored as extras. The thumbnail extra is null when
     * there are no thumbnails.
     */
    fun createEventHeaderItem(title: String?, subTitle: String?, eventHeader: HotEvent?, rawItem: Item): Item {
        val headerItem = Item("thing_header_abstract")
        val safeTitle = eventHeader?.title ?: title
        headerItem.title = safeTitle
        headerItem.briefAbstract = subTitle
        headerItem.articletype = "thing_header_abstract"
        headerItem.picShowType = 9203
        headerItem.forceNotExposure = "1"
        ItemClassifier.putExtra(headerItem, "extra_item", rawItem)
        val coverArray = rawItem.getThumbnails_qqnews()
        val cover = CollectionUtils.getArrayOrNull(coverArray, 0)
        ItemClassifier.putExtra(headerItem, "extra_background", cover)
        return headerItem
    }

    fun createHotEventHeader(title: String?, subTitle: String?, eventHeader: HotEvent?): Item {
        // The id falls back to the fixed header id when there is no `HotEvent` or its `cmsId` is
        // null.
        val headerItem = Item(eventHeader?.cmsId ?: "thing_header_abstract")
        val safeTitle = eventHeader?.title ?: title
        headerItem.title = safeTitle
        headerItem.briefAbstract = subTitle
        headerItem.articletype = "thing_header_abstract"
        headerItem.picShowType = 503
        headerItem.forceNotExposure = "1"
        headerItem.hotEvent = eventHeader
        return headerItem
    }

    fun createTimelineItem(rawItem: Item): Item {
        // The id is the raw id with a suffix, e.g. "abc" becomes "abcevent_timeline", so each
        // event gets its own timeline id.
        val timelineItem = Item(rawItem.id + "event_timeline")
        val safeTitle = rawItem.title
        timelineItem.title = safeTitle
        timelineItem.timeLine = rawItem.timeLine
        timelineItem.articletype = "HOT_EVENT_TIME_LINE"
        // Callers in this object then pass the item through `setNotExposure(…, true)`, which
        // forces this to "1" anyway.
        timelineItem.forceNotExposure = rawItem.forceNotExposure
        timelineItem.picShowType = 173
        return timelineItem
    }

    /**
     * Adds up to three items in this order: cover clone, header, timeline. Video or live status
     * takes precedence over thumbnails when choosing the cover type (502 vs 501).
     */
    fun addHeaderItems(item: Item, items: MutableList<Item>, eventHeader: HotEvent?) {
        if (ListItemUtils.isVideoTypeItem(item) || ListItemUtils.isLiveItem(item)) {
            val cloneItem = item.clone()
            cloneItem.picShowType = 502
            setNotExposure(cloneItem, false)
            items.add(cloneItem)
        } else {
            if (item.getThumbnails_qqnews().isNotEmpty()) {
                val cloneItem = item.clone()
                cloneItem.picShowType = 501
                setNotExposure(cloneItem, false)
                items.add(cloneItem)
            }
        }
        if (!StringUtil.isBlank(item.title)) {
            val headerItem = createHotEventHeader(item.title, item.briefAbstract, eventHeader)
            setNotExposure(headerItem, true)
            items.add(headerItem)
        }
        if (item.timeLine != null) {
            val timelineItem = createTimelineItem(item)
            setNotExposure(timelineItem, true)
            items.add(timelineItem)
        }
    }

    /**
     * Unlike `addHeaderItems`, this never adds a timeline item. Image items get type 9204 and the
     * `createEventHeaderItem` header instead of the hot-event header.
     */
    fun tryAddHeaderItems(item: Item, items: MutableList<Item>, eventHeader: HotEvent?): Boolean {
        if (ListItemUtils.isVideoTypeItem(item) || ListItemUtils.isLiveItem(item)) {
            val cloneItem = item.clone()
            cloneItem.picShowType = 502
            setNotExposure(cloneItem, false)
            items.add(cloneItem)
            if (!StringUtil.isBlank(item.title)) {
                val headerItem = createHotEventHeader(item.title, item.briefAbstract, eventHeader)
                setNotExposure(headerItem, true)
                items.add(headerItem)
            }
            // Returns true once the clone is added, even if a blank title meant no header was
            // added.
            return true
        }
        if (item.getThumbnails_qqnews().isNotEmpty()) {
            val cloneItem = item.clone()
            cloneItem.picShowType = 9204
            setNotExposure(cloneItem, false)
            items.add(cloneItem)
            if (!StringUtil.isBlank(item.title)) {
                val headerItem = createEventHeaderItem(item.title, item.briefAbstract, eventHeader, item)
                setNotExposure(headerItem, true)
                items.add(headerItem)
            }
            return true
        }
        return false
    }
}
