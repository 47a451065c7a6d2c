package com.tencent.news.tag.biz.thing.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.data.canShowEventDetailTitle
import com.tencent.news.data.toHotEvent
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.tag.biz.thing.view.EventInfoView
import com.tencent.news.tag.biz.thing.view.MiaoDongCardView
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * event header带时间轴：事件标题、事件信息、关注按钮，下接时间轴卡片（[ThingVideoHeaderItem]）。
 *
 * The skinned variant ([EventHeaderWithTimelineSkinViewHolder]) overrides the mask background, the
 * focus button's skin and the header views' padding.
 */
open class EventHeaderWithTimelineViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /** The item view, as the skinned subclass looks its own views up from it. */
    val view: View
        get() = itemView

    /** The bound cell, as read by subclasses. */
    val data: NewsListItem?
        get() = currentData

    val title: TextView by lazy { itemView.findViewById<TextView>(ResIds.titleId).apply { applyFont() } }

    val eventInfoView: EventInfoView by lazy { itemView.findViewById(TagViewIds.eventInfoViewId) }

    val focusBtn: CustomFocusBtn by lazy { itemView.findViewById(ResIds.focusBtnId) }

    /** The gradient over the top of the header, into the header's background colour. */
    val maskTop: ImageView by lazy { itemView.findViewById(ResIds.maskTop) }

    /** 时间轴卡片 */
    val timelineCard: MiaoDongCardView by lazy { itemView.findViewById(TagViewIds.miaoDongCardId) }

    private val focusHandler by lazy { HotEventFocusController(context, null, focusBtn) }

    override fun onBindContent(holder: ListItemHolder?) {
        holder ?: return
        bind(holder)
    }

    open fun bind(holder: ListItemHolder) {
        bindItem(holder as? ThingVideoHeaderItem)
    }

    open fun bindItem(headerItem: ThingVideoHeaderItem?) {
        val item: Item = headerItem?.item ?: return
        // Shown first so a recycled holder hidden for an earlier item starts visible; hidden
        // again at the end when the event asks for no header.
        showHeaderViews()
        title.text = item.hotEvent?.title ?: item.title
        eventInfoView.setData(item)
        bindFocus()
        bindMaskBackground()
        timelineCard.setDataAndBg(item, dataKey, false)
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        if (!item.canShowEventDetailTitle()) {
            hideHeaderViews()
        }
    }

    /**
     * Without a page skin the header takes the default white (day) / dark grey (night) background
     * and the mask fades into it.
     */
    open fun bindMaskBackground() {
        ThingCellSkinHelper.applySkin(null, itemView, maskTop)
    }

    open fun bindFocus() {
        val item = (data as? ThingVideoHeaderItem)?.item ?: return
        focusBtn.setOnClickListener(focusHandler)
        focusHandler.setDataProvider(item.toHotEvent())
        focusHandler.channel = dataKey
        focusHandler.setFocusItem(item)
        focusHandler.applyFocusState(focusHandler.isFocused(), false)
    }

    open fun getHeaderViews(): ArrayList<View> {
        return arrayListOf(title, eventInfoView, focusBtn, maskTop)
    }

    open fun showHeaderViews() {
        ViewUtils.setVisibilityForAll(getHeaderViews(), View.VISIBLE)
    }

    /**
     * INVISIBLE rather than GONE keeps the header's height when the event shows no header.
     */
    open fun hideHeaderViews() {
        ViewUtils.setVisibilityForAll(getHeaderViews(), View.INVISIBLE)
    }
}
