/*
 * Binds a timeline node into a list row and picks the card style when the node's client timeline
 * module has pic show type 173. bindTimelineNode runs the base binding first and then sets the
 * click route, padding, text size, block background, abstract and icon. Each of these steps reads
 * currentData again through the computed properties. The divider and left-line overrides set
 * spacing from showDots, hasLine and isFirst, and detaching from the window clears the callback
 * registry.
 */
package com.tencent.news.special.cell.timeline

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.special.SpecialViewIds
import com.tencent.news.ui.NewsViewStyler
import com.tencent.news.ui.listitem.BackgroundImageUtils
import com.tencent.news.ui.listitem.behavior.ListItemStyleBehavior
import com.tencent.news.ui.speciallist.model.EventTimeLine
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.LifeCycleCallbackRegistry
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Timeline item with two styles: a normal one, and a hot-event card style
 * that gets its own block background and padding, an abstract and an icon.
 */
open class HotEventTimelineItemViewHolder(itemView: View?): TimelineEventViewHolder(itemView) {

    /**
     * Used only to apply the text size to descView during binding.
     */
    val listItemBehavior = ListItemStyleBehavior()
    /**
     * Its callbacks are destroyed in onDetachedFromWindow.
     */
    val viewRecycler = LifeCycleCallbackRegistry()

    /**
     * These getters read lazy delegates, so each findViewById runs once, on first access;
     * itemView!! throws if the holder was built with a null view.
     */
    val abstract get() = _abstract.value
    val mVgBlock get() = _mVgBlock.value
    val hotIcon get() = _hotIcon.value


    val _abstract = lazy {
        itemView!!.findViewById<TextView>(SpecialViewIds.specialTitleView) }

    val _mVgBlock = lazy {
        itemView!!.findViewById<ViewGroup>(SpecialViewIds.specialSubtitleView)
    }

    val _hotIcon = lazy {
        itemView!!.findViewById<AsyncImageView>(SpecialViewIds.specialDescView)
    }

    /**
     * Recomputed on every read, so it follows the current data; in the normal style the block gets
     * zero padding.
     */
    val horizontalPadding: Int
            get() = if (isHotEvent) DimenUtils.getDimensionPixelSize(ResourceIds.resId285) else 0

    val verticalPadding: Int
            get() = if (isHotEvent) DimenUtils.getDimensionPixelSize(ResourceIds.resId214) else 0

    /**
     * The style check uses the outer item's timeline module, but the text comes from
     * timeLine.item, so both must hold for true; an empty or null abstract gives false.
     */
    val shouldShowAbstract: Boolean
        get() {
            val item = (currentData as TimelineItemData?)?.item
            val clientTimeLineModule = item?.getClientTimeLineModule()
            if (ItemClassifier.isPicShowType173(clientTimeLineModule) ) {
                val abstract = (currentData as TimelineItemData?)?.timeLine?.item?.getAbstract()
                if (!StringUtil.isEmpty(abstract)) return true
            }
            return false
        }

    /**
     * Not cached, so each read reflects whatever currentData holds at that moment.
     */
    val isHotEvent: Boolean
        get() {
            val item = (currentData as TimelineItemData?)?.item
            val clientTimeLineModule = item?.getClientTimeLineModule()
            return ItemClassifier.isPicShowType173(clientTimeLineModule)
        }

    /**
     * Setting GONE in the else branch keeps a reused row from showing an abstract left over from
     * an earlier card.
     */
    fun updateAbstractText() {
        if (shouldShowAbstract) {
            abstract.visibility = View.VISIBLE
            abstract.text = (currentData as TimelineItemData?)?.timeLine?.item?.getAbstract()
        } else {
            abstract.visibility = View.GONE
        }
    }

    fun updateHotIcon() {

        // The icon is hidden only when both the night and day URLs are empty; either one alone is
        // enough to show it.
        if (StringUtil.isEmpty((currentData as TimelineItemData?)?.timeLine?.rec_night_icon)
            && StringUtil.isEmpty((currentData as TimelineItemData?)?.timeLine?.rec_icon)) {
            hotIcon.visibility = View.GONE
            return
        }
        hotIcon.visibility = View.VISIBLE
        ViewUtils.setWidthValue(hotIcon, 0)
        // Passes the day icon, then the night icon, so the shown image follows the current skin.
        BackgroundImageUtils.applySkinImageDefault(hotIcon,
            (currentData as TimelineItemData?)?.timeLine?.rec_icon,
            (currentData as TimelineItemData?)?.timeLine?.rec_night_icon, 0)
    }

    override fun onDetachedFromWindow(viewHolder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(viewHolder)
        viewRecycler.destroyCallbacks()
    }

    override fun onBindContent(o: ListItemHolder?) {
        bindTimelineNode(o as TimelineItemData?)
    }

    override fun bindTimelineNode(o: TimelineItemData?) {
        super.bindTimelineNode(o)
        // Null data stops here after the base binding, so the styling steps below are not applied.
        o?:return
        // Copies the outer item's context info onto the inner item before the click handler routes
        // to that inner item.
        o.timeLine?.item?.setContextInfo(o.item.getContextInfo())
        // The collector is told about the click both before and after navigation, wrapping the
        // route call.
        ViewUtils.setClickListenerSafe(clickView) {
            EventCollector.getInstance().onViewClickedBefore(it)
            RouterFacade.requestForItem(context, o.timeLine?.item).navigate()
            EventCollector.getInstance().onViewClicked(it)
        }

        // The padding flag is the inverse of the hot-event check.
        NewsViewStyler.applyPadding(clickView, !isHotEvent)
        listItemBehavior.applyTextSize(descView, ResourceIds.resId164, ItemClassifier.hasCardContainerBody(o.item))
        SkinHelper.setViewBackgroundRes(mVgBlock, if (isHotEvent) ResIdsPrimary.resId2130905606 else AttrRes2.attrGroup13)
        ViewUtils.setPaddingRect(mVgBlock, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        updateAbstractText()
        updateHotIcon()
    }

    /**
     * The divider is hidden in every case; only the bottom padding varies: resId280 with dots,
     * otherwise resId031 with a line or resId017 without.
     */
    override fun updateDividerVisibility(showDots: Boolean) {
        if (showDots) {
            divider.visibility = View.GONE
            ViewUtils.setPaddingRect(contentContainer, 0, 0, 0, DimenUtils.getDimensionPixelSize(ResourceIds.resId280))
        } else {
            divider.visibility = View.GONE
            if (hasLine) {
                ViewUtils.setPaddingRect(contentContainer, 0, 0, 0, DimenUtils.getDimensionPixelSize(ResourceIds.resId031))
            } else {
                ViewUtils.setPaddingRect(contentContainer, 0, 0, 0, DimenUtils.getDimensionPixelSize(ResourceIds.resId017))
            }
        }
        // Runs after setPaddingRect so this top padding replaces the 0 top set above.
        if (isFirst) {
            ViewUtils.setPaddingTop(contentContainer, DimenUtils.getDimensionPixelSize(ResourceIds.resId070))
        } else {
            ViewUtils.setPaddingTop(contentContainer, DimenUtils.getDimensionPixelSize(ResourceIds.resId001))
        }
    }

    override fun updateTopLineHeight(showDots: Boolean) {
        val height = if (showDots) DimenUtils.getDimensionPixelSize(ResourceIds.resId068)
            else DimenUtils.getDimensionPixelSize(ResourceIds.resId070)

        // For the first node with dots, the height is resId068 plus resId070.
        val lineTopHeight = if (isFirst) height + DimenUtils.getDimensionPixelSize(ResourceIds.resId070)
            else height

        leftLine.setLineTopHeight(lineTopHeight)

    }

    /**
     * Always false for this holder, whatever the timeline holds.
     */
    override fun hasLink(timeLine: EventTimeLine?): Boolean {
        return false
    }
}
