/*
 * Binds one directory entry: its title, a selected or normal look, and an optional nested list of
 * second-level entries built in code beneath it. Tapping the entry or any sub-entry passes that
 * node's link to clickAction and reports a directory-select element, between the EventCollector
 * before and after calls. Holders are recycled, so each bind rewrites the listener, the styling
 * and the nested views instead of adding to them.
 */
package com.tencent.news.module.webdetails.contenttab.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.contenttab.ContentTabDirectoryNodeL1
import com.tencent.news.model.pojo.contenttab.ContentTabDirectoryNodeL2
import com.tencent.news.module.webdetails.contenttab.view.ExcludeFontPaddingTextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.newsdetail_l5.DetailLayoutIds
import com.tencent.news.newsdetail_l5.DetailStyleIds
import com.tencent.news.newsdetail_l5.DetailViewIds
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ContentTabItemViewHolder(itemView: View) : RecyclerViewHolderEx(itemView) {
    val titleTv by lazy { itemView.findViewById<TextView>(DetailViewIds.titleTv) }
    val pointIv by lazy { itemView.findViewById<ImageView>(DetailViewIds.pointIv) }
    val constraintLayout by lazy { itemView.findViewById<ConstraintLayout>(DetailViewIds.constraintLayout) }
    val subListLayout by lazy { itemView.findViewById<FrameLayout>(DetailViewIds.subListLayout) }
    /**
     * Receives the link of a tapped node; it does nothing until the owner assigns a handler.
     */
    var clickAction : (String) ->Unit = {}

    fun bindNode(node: ContentTabDirectoryNodeL1?, position: Int) {
        if (node == null) {
            return
        }
        ViewUtils.setTextValue(titleTv, node.desc)
        // The listener captures this node; a node without a link is still reported but calls no
        // action.
        constraintLayout.setOnClickListener {eventCollectorClick ->
            EventCollector.getInstance().onViewClickedBefore(eventCollectorClick)

            node.link?.let { clickAction(it) }
            ElementReporter.reportVirtualElement(itemView, "em_directory_select", null)
            EventCollector.getInstance().onViewClicked(eventCollectorClick)
        }
        if (node.isSelect) {
            SkinHelper.setViewBackgroundRes(pointIv, DetailStyleIds.pointSelectedBg)
            SkinHelper.setViewBackgroundRes(constraintLayout, DetailStyleIds.itemSelectedBg)
            SkinHelper.setTextColorRes(titleTv, ResColors.titleSelected)
            ViewUtils.setFontBold(titleTv, true)
        } else {
            SkinHelper.setViewBackgroundRes(pointIv, DetailStyleIds.pointNormalBg)
            // Resource 0 clears the selected background left over from an earlier bind.
            SkinHelper.setViewBackgroundRes(constraintLayout, 0)
            ViewUtils.setFontBold(titleTv, false)
            SkinHelper.setTextColorRes(titleTv, ResColors.titleNormal)
        }
        if (!CollectionUtils.isEmpty(node.subList)) {
            // Clears sub-entries from an earlier bind so a recycled holder does not show them
            // twice.
            subListLayout.removeAllViews()
            addSubItems(subListLayout, node.subList)
            subListLayout.visibility = View.VISIBLE
        } else {
            // Old sub-entries stay attached but hidden; the next non-empty bind removes them.
            subListLayout.visibility = View.GONE
        }
    }

    fun addSubItems(subListLayout: FrameLayout, subList: List<ContentTabDirectoryNodeL2>?) {
        // Builds a fresh line and vertical list on every call, so the caller clears subListLayout
        // first.
        val line: ImageView = ImageView(itemView.context)
        val subListLinearLayout: LinearLayout = LinearLayout(itemView.context)
        subListLinearLayout.orientation = LinearLayout.VERTICAL
        subList?.forEachIndexed { index, contentTabDirectoryNodeL2 ->
            val subView: View =
                LayoutInflater.from(itemView.context).inflate(DetailLayoutIds.subItemLayout, subListLayout, false)
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val tv : ExcludeFontPaddingTextView = subView.findViewById(DetailViewIds.subItemTitle)
            SkinHelper.setTextColorRes(tv, ResColors.titleNormal)
            ViewUtils.setTextValue(tv,contentTabDirectoryNodeL2?.desc)
            // Only gaps between entries get spacing: with three sub-entries, the second and third
            // each get a top margin and the first gets none.
            if (index != 0) {
                params.setMargins(0, getDimenPixels(ResourceIds.subItemSpacing), 0, 0)
            }
            subListLinearLayout.addView(subView, params)
            subView.findViewById<LinearLayout>(DetailViewIds.subItemContainer).apply {
                setOnClickListener { eventCollectorClick ->
                    EventCollector.getInstance().onViewClickedBefore(eventCollectorClick)

                    // Same reporting as the first-level entry, but using this sub-entry's own
                    // link.
                    contentTabDirectoryNodeL2?.link?.let { clickAction(it) }
                    ElementReporter.reportVirtualElement(itemView, "em_directory_select", null)
                    EventCollector.getInstance().onViewClicked(eventCollectorClick)
                }
            }
        }
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            getDimenPixels(ResourceIds.subListLineWidth),
           LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(getDimenPixels(ResourceIds.subListLineMargin), 0, 0, 0)
        line.setBackgroundResource(DetailStyleIds.subListLineBg)
        // The line is added before the list, so the FrameLayout draws it underneath, stretched to
        // the layout's height at the given left margin.
        subListLayout.addView(line, layoutParams)
        subListLayout.addView(
            subListLinearLayout, RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
