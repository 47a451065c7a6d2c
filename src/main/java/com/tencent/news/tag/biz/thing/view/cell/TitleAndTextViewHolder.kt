/*
 * Binds a news list item into a header cell that shows a title, then either a plain description or
 * a MiaoDong card, plus a focus button, event info, an extra related view and a vote area.
 * onBindContent drives each bind: it sets the title, resets the expanded layout, picks card or
 * description, wires the focus controller, applies page-skin or default colours and padding, then
 * hides event views, binds the extra view and the vote area, and collapses last if needed. Views
 * are looked up lazily on first use and reused across binds. Because a recycled holder keeps its
 * old visibility, padding and margins, each bind restores the expanded state before anything may
 * collapse it.
 */
package com.tencent.news.tag.biz.thing.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.data.canShowEventDetailTitle
import com.tencent.news.data.findNestedModuleItem
import com.tencent.news.data.getPageSkinRes
import com.tencent.news.data.hasPageSkinRes
import com.tencent.news.data.hasPicType721InModule
import com.tencent.news.data.hasTimeLine
import com.tencent.news.data.toHotEvent
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.thing.cell.setSubtitleStyle
import com.tencent.news.tag.biz.thing.cell.VoteInfoBinder
import com.tencent.news.tag.biz.thing.view.EventHeaderExtraRelatedView
import com.tencent.news.tag.biz.thing.view.EventInfoView
import com.tencent.news.tag.biz.thing.view.FoldStatus
import com.tencent.news.tag.biz.thing.view.MiaoDongCardView
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class TitleAndTextViewHolder(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {
    private val container by lazy { findChildView<View>(ResIds.containerId, itemView) }
    private val title by lazy { findChildView<TextView>(ResIds.titleId, itemView).apply { applyFont() } }
    private val titleArea by lazy { findChildView<View>(ResIds.titleAreaId, itemView) }

    /** 非卡片样式，描述文本 */
    private val desc by lazy { findChildView<TextView>(ResIds.descId, itemView) }

    /** 卡片样式，描述文本 */
    private val card by lazy { findChildView<MiaoDongCardView>(TagViewIds.miaoDongCardId, itemView) }

    /** 卡片样式，分割线 */
    private val cardDivider by lazy {
        // The divider colour is applied once, on first access, not on every bind.
        findChildView<View>(TagViewIds.cardDividerId, itemView).apply {
            val colorRes = ResColors.dividerColor
            SkinHelper.setViewBackgroundColors(
                this,
                SkinHelper.getThemeColorInt(colorRes),
                SkinHelper.getColorFromId(colorRes)
            )
        }
    }

    private val focusBtn by lazy { findChildView<CustomFocusBtn>(ResIds.focusBtnId, itemView) }

    /**
     * Built once with the focus button; onBindContent updates its data provider, channel and focus
     * item on each bind, and write-back events reuse it.
     */
    private val focusHandler by lazy { HotEventFocusController(context, null, focusBtn) }

    private val eventInfoView by lazy { itemView.findViewById<EventInfoView>(TagViewIds.eventInfoViewId) }

    /**
     * Recomputed on each bind from canShowEventDetailTitle; when it is false, onBindContent ends
     * by collapsing the layout.
     */
    var isExpandable: Boolean = true

    val eventExtraView by lazy { itemView.findViewById<EventHeaderExtraRelatedView>(TagViewIds.eventExtraViewId) }

    val voteContainer by lazy { itemView.findViewById<LinearLayout>(TagViewIds.voteContainerId) }


    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // A write-back whose code is 3 runs the same action as a focus-button click, using
        // whatever item the controller was last given.
        if (event?.code == 3) {
            focusHandler.onActionClick()
        }
    }

    /**
     * 事件页下隐藏关注按钮和事件信息，标题居中
     */
    protected fun hideEventViews() {
        // This only acts when dataKey is "news_news_event"; for other keys the button and event
        // info stay as bound. Visibility is written only when it is not already GONE.
        if (dataKey != "news_news_event") return
        focusBtn?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        eventInfoView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        title.gravity = Gravity.CENTER
    }


    protected fun bindEventExtra(item: Item?) {
        // Without a 721 picture type, the view is hidden and binding stops. If the nested module
        // item is not found, the view keeps its previous visibility and data.
        if (!item.hasPicType721InModule()) {
            eventExtraView?.visibility = View.GONE
            return
        }
        item?.findNestedModuleItem()?.apply {
            eventExtraView?.setData(this, dataKey)
        }
    }

    protected fun bindVote(item: Item) {
        VoteInfoBinder.bindVoteInfo(voteContainer, item, dataKey)
    }

    /**
     * Uses section spacing under a page skin and default spacing otherwise; it is applied as the
     * card's top margin in both bind and expand.
     */
    protected fun getCardTopMargin(): Int {
        return DimenUtils.getDimens(
            if (currentData?.item.hasPageSkinRes().isTrue()) ResourceIds.sectionSpacing else ResourceIds.defaultSpacing
        )
    }

    /**
     * Open so subclasses can change the horizontal padding; it is used for both the left and right
     * padding of the container.
     */
    protected open fun getPaddingDimen(): Int {
        return ResourceIds.horizontalPadding.getDimenPixels()
    }

    protected fun getTitleAreaPadding(): Int {
        return DimenUtils.getDimens(
            if (currentData?.item.hasPageSkinRes().isTrue()) ResourceIds.skinTitleAreaPadding else ResourceIds.sectionSpacing
        )
    }

    /**
     * Passed to card.setDataAndBg; subclasses override it to change the card's initial fold state.
     */
    protected open fun getFoldStatus(): FoldStatus = FoldStatus.FOLD

    /**
     * Builds a new list on each call, holding the views that the collapsed and expanded layouts
     * toggle together.
     */
    protected fun getHideViews(): ArrayList<View> {
        return arrayListOf<View>(titleArea, cardDivider)
    }




    internal fun bindMiaoDongCard(item: Item?, channel: String) {
        // The card is used only when the item has a timeline. Example: with a timeline and a page
        // skin, the card is visible while both the description and the divider are gone.
        val isMiaoDongCard = (currentData as NewsListItem).item.hasTimeLine()
        ViewUtils.visibleOrGone(desc, !isMiaoDongCard)
        ViewUtils.visibleOrGone(card, isMiaoDongCard)
        if (item?.hasPageSkinRes() == true) {
            ViewUtils.visibleOrGone(cardDivider, false)
        } else {
            ViewUtils.visibleOrGone(cardDivider, isMiaoDongCard)
        }
        if ((currentData as NewsListItem).item.hasTimeLine()) {
            // Exposure is reported once, and the is_expand parameter is read from card.expand at
            // report time.
            card.reportExposureOnce("em_mod_miaodong", true) {
                it.setDynamicParams {
                    MapBuilder().put("is_expand", card.expand).params
                }
            }
            card.setDataAndBg(item, channel, true, getFoldStatus())

        } else {
            // Without a timeline, the description shows briefAbstract, or is hidden when
            // setTextOrGone finds no text.
            ViewUtils.setTextOrGone(desc, (currentData as NewsListItem).item.briefAbstract)
        }
    }

    fun showCollapsedLayout() {
        // Collapsing hides the title area and divider and drops the top padding. The card's top
        // margin changes only under a page skin; otherwise it keeps the margin set during bind.
        ViewUtils.setVisibilityForAll(getHideViews(), View.GONE)
        ViewUtils.setPaddingTop(container, 0)
        // 隐藏标题和简介间距 + 隐藏分割线 和按钮的间距
        if (currentData?.item.hasPageSkinRes().isTrue()) {
            ViewUtils.setTopMargin(card, DimenUtils.getDimens(ResourceIds.collapsedCardTopMargin))
        }
    }

    fun showExpandedLayout() {
        // Called at the start of every bind, so a recycled holder that was collapsed before is
        // restored.
        ViewUtils.setVisibilityForAll(getHideViews(), View.VISIBLE)
        ViewUtils.setPaddingTop(container, getTitleAreaPadding())
        ViewUtils.setTopMargin(card, getCardTopMargin())
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // The holder must be a NewsListItem, otherwise the cast throws.
        val data = holder as NewsListItem

        isExpandable = (data.item).canShowEventDetailTitle()

        title.text = data.item.getTitle()
        showExpandedLayout()
        setSubtitleStyle(title)
        ViewUtils.setTopMarginFromDimen(focusBtn, ResourceIds.focusBtnTopMargin)


        val isMiaoDongCard = (data.item).hasTimeLine()
        val hasPageSkinRes = (data.item).hasPageSkinRes()
        bindMiaoDongCard(data.item, data.getChannel())
        eventInfoView.setData(data.item)

        // The click listener only forwards the click to EventCollector before and after; no
        // navigation happens here.
        itemView.setOnClickListener { view ->
            EventCollector.getInstance()
                .onViewClickedBefore(view)

            EventCollector.getInstance()
                .onViewClicked(view)
        }
        // This is made visible again on every bind because hideEventViews may have hidden it
        // during an earlier bind of this holder.
        focusBtn.visibility = View.VISIBLE
        focusBtn.setOnClickListener(focusHandler)
        focusHandler.apply {
            dataProvider = data.item.toHotEvent()
            channel = dataKey
            setFocusItem(data.item)
        }
        card.setCornerRadius(getDimenPixelSize(ResourceIds.cardCornerRadius).toFloat())
        SkinHelper.setViewBackgroundRes(card, ResColors.cardBackground)

        // Bottom padding is defaultSpacing under a page skin. Without a skin, it is defaultSpacing
        // with the card and descBottomPadding with the description.
        if (hasPageSkinRes) {
            ViewUtils.setPadding(
                container,
                getPaddingDimen(),
                getTitleAreaPadding(),
                getPaddingDimen(),
                ResourceIds.defaultSpacing.getDimenPixels()
            )
            focusBtn.applyPageSkin(data.item.getPageSkinRes())
            SkinHelper.setTextColorRes(title, ResColors.pageSkinTextColor)
            SkinHelper.setTextColorRes(desc, ResColors.pageSkinTextColor)
            eventInfoView.setOnImgStyle()
        } else {
            ViewUtils.setPadding(
                container,
                getPaddingDimen(),
                getTitleAreaPadding(),
                getPaddingDimen(),
                (if (isMiaoDongCard) ResourceIds.defaultSpacing else ResourceIds.descBottomPadding).getDimenPixels()
            )
            SkinHelper.setTextColorRes(title, ResColors.titleTextColor)
            SkinHelper.setTextColorRes(desc, ResColors.descTextColor)
        }
        ViewUtils.setTopMargin(card, getCardTopMargin())


        // This runs after focusBtn was made visible, so on event pages the button still ends up
        // hidden.
        hideEventViews()
        bindEventExtra(data.item)
        bindVote(data.item)

        // Runs last so the collapsed layout overrides the padding and card margin set above.
        if (!isExpandable) {
            showCollapsedLayout()
        }
    }

}
