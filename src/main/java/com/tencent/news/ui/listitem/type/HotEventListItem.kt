/*
 * A single-image news row that can swap its bottom label bar for a hot-event strip. The strip is
 * used only for items of hot-event style whose event has both a cmsId and a title. initViews finds
 * the extra views and wires the strip's click once. setItemData calls super, resets the margins,
 * then bindHotEvent toggles the three views and sets the strip title, bolding the text before the
 * "·" separator. Tapping the strip converts the event into an Item and routes to it through the
 * row's channel; isExposed always returns false.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinViewUtils
import com.tencent.news.ui.view.text.BoldStyleSpan
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class HotEventListItem(context: Context) : NewsListItemSingleImageMiddleWithTextMode(context) {
    private var hotEventView: View? = null
    private var bottomView: View? = null
    private var hotEventContainer: ViewGroup? = null
    private var hotEventTitle: TextView? = null
    private var arrowIcon: IconFontView? = null

    override fun getLayoutId(): Int {
        return DetailLayoutIds.hotEventListItem
    }

    override fun initViews() {
        super.initViews()

        // Titles may wrap to three lines here instead of the parent's limit.
        titleText?.maxLines = 3
        hotEventView = container.findViewById(ResIds.bottomLabelBar)
        bottomView = container.findViewById(DetailViewIds.hotEventBottomBar)
        hotEventContainer = container.findViewById(DetailViewIds.hotEventContainer)
        hotEventTitle = container.findViewById(ResIds.hotEventTitle)

        arrowIcon = container.findViewById(DetailViewIds.hotEventArrow)
        // With the arrow not clickable, taps on it fall through to the container's listener.
        arrowIcon?.isClickable = false

        // The listener reads listItem.item when the tap happens, so it follows whichever item is
        // currently bound.
        ViewUtils.setClickListenerWithArg(hotEventContainer, 500) { view -> onContainerClick(this, view) }
    }

    override fun isExposed(): Boolean {
        return false
    }

    override fun updateTitleColor() {
        SkinViewUtils.setTextColorRes(titleText, ResColors.hotEventTitle)
    }

    override fun setItemData(item: Item?, channel: String?, index: Int) {
        super.setItemData(item, channel, index)

        updateVisibility()

        item?.let { bindHotEvent(it) }
    }

    fun updateVisibility() {
        // Runs on every bind, zeroing the content container's bottom margin and taking the label
        // bar's margin from a dimen resource.
        ViewUtils.setBottomMargin(cellContentContainer, 0)
        ViewUtils.setBottomMarginFromDimen(leftBottomLabelBar, ResourceIds.labelBarBottomMargin)
    }

    fun buildTitle(event: HotEvent): CharSequence {
        val str = event.title
        val builder = SpannableStringBuilder(str)
        // bindHotEvent calls this only after hasHotEvent has confirmed a non-empty title.
        if (StringUtil.isEmpty(str)) {
            return builder
        }
        // "·"之前的部分加粗
        val index = str.indexOf("·")
        // Requiring index > 0 means a title with no "·", or one that starts with it, stays plain;
        // for "Storm·Latest" the index is 5 and "Storm" (0..5) is bolded.
        if (index > 0) {
            builder.setSpan(BoldStyleSpan(), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    fun bindHotEvent(item: Item) {
        // Both branches set all three views, so a reused row never keeps the previous item's
        // layout.
        if (!hasHotEvent(item)) {
            ViewUtils.setVisibleOrGone(hotEventView, true)
            ViewUtils.setVisibleOrGone(bottomView, false)
            ViewUtils.setVisibleOrGone(hotEventContainer, false)

            return
        }

        val hotEvent = item.nonNullHotEvent

        ViewUtils.setVisibleOrGone(hotEventView, false)
        ViewUtils.setVisibleOrGone(bottomView, true)
        ViewUtils.setVisibleOrGone(hotEventContainer, true)

        ViewUtils.setTextValue(hotEventTitle, buildTitle(hotEvent))
    }

    fun hasHotEvent(item: Item): Boolean {
        val hotEvent = item.nonNullHotEvent
        // All three conditions must hold; an empty cmsId alone falls back to the plain label bar.
        return ItemClassifier.isHotEventStyle(item) && !StringUtil.isEmpty(hotEvent.cmsId) && !StringUtil.isEmpty(hotEvent.title)
    }

    companion object {
        fun onContainerClick(listItem: HotEventListItem, view: View?) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // With no item or no hot event there is no jump, but both click callbacks still fire.
            listItem.item?.hotEvent?.let {
                // The converted Item is built from the event together with the enclosing row's
                // item.
                val item = HotEventItemModelConverter.hotEventItem2Item(it, listItem.item)
                RouterFacade.requestForItemChannel(listItem.context, item, listItem.channelId).jump()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
