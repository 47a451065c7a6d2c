/*
 * Defines a list item holder for the event timeline card. It uses ImageItemHolder for the shared
 * item binding and adds the card's timeline and date. The channel decides between mixed and plain
 * spacing and style, and that style is applied again only on the first bind or when the mode
 * changes. The base title hooks are extended so the card's title size and its more icon follow the
 * title updates.
 */
package com.tencent.news.hot.cell

import android.content.Context
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.listitem.type.ImageItemHolder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class NewsListEventTimeLineViewHolder constructor(context: Context) : ImageItemHolder(context) {
    /**
     * hasBound makes the first bind apply a style even though isMixed already starts as true.
     */
    private var hasBound = false
    private var isMixed = true
    private val timeLineViewHolder by lazy { itemView.findViewById<NewsListEventTimeLineView>(HotViewIds.newsListEventTimeLineView) }

    override fun setItemData(item: Item?, channel: String?, index: Int) {
        val defMixed = ChannelDataHelper.isShowType149Channel(channel)
        // For example, if a holder bound to a type-149 channel is reused for another channel,
        // defMixed turns false and the plain style is applied. A later bind in the same channel
        // skips this block.
        if (defMixed != isMixed || !hasBound) {
            hasBound = true
            isMixed = defMixed
            applyMixedStyle()
        }
        super.setItemData(item, channel, index)
        timeLineView.setItem(item,channel,index)
     }

    override fun getLayoutId(): Int {
        return HotLayoutIds.newsListEventTimeLineViewHolder
    }

    /**
     * Runs the base title update first, then sets the card's title size for the current mode, so
     * the card's size is applied last.
     */
    override fun updateTitleText() {
        super.updateTitleText()
        timeLineView.refreshTitleViewTextSize(isMixed)
    }

    /**
     * Gives the more icon the same text color treatment that the base title update applies.
     */
    override fun updateTitleColor() {
        super.updateTitleColor()
        updateTextColor(timeLineView.more)
    }


    /**
     * The mixed mode takes its padding from mixedHorizontalPadding and its margins from
     * NewsListIds.listItemMargin. The plain mode uses horizontalPadding and horizontalMargin. Both
     * margin values go to setters that expect dimension resource ids.
     */
    private fun applyMixedStyle() {
        if (isMixed) {
            val horizontalPadding = DimenUtils.getDimenPxInt(ResourceIds.mixedHorizontalPadding)
            val barHeight = NewsListIds.listItemMargin
            ViewUtils.setPaddingLeft(timeLineView, horizontalPadding)
            ViewUtils.setPaddingRight(timeLineView, horizontalPadding)
            ViewUtils.setLeftMarginFromDimen(timeLineView, barHeight)
            ViewUtils.setRightMarginFromDimen(timeLineView, barHeight)
        } else {
            val horizontalPadding = DimenUtils.getDimenPxInt(ResourceIds.horizontalPadding)
            val barHeight = ResourceIds.horizontalMargin
            ViewUtils.setPaddingLeft(timeLineView, horizontalPadding)
            ViewUtils.setPaddingRight(timeLineView, horizontalPadding)
            ViewUtils.setLeftMarginFromDimen(timeLineView, barHeight)
            ViewUtils.setRightMarginFromDimen(timeLineView, barHeight)
        }
        // The title text from the base holder is made bold only in mixed mode.
        ViewUtils.setFontBold(titleText, isMixed)
        timeLineView.applyMixed(isMixed)
    }

    /**
     * Forwards to the lazy lookup, so the timeline view is first resolved on the first call to
     * setItemData.
     */
    private val timeLineView: NewsListEventTimeLineView get() {
        return timeLineViewHolder
    }

}
