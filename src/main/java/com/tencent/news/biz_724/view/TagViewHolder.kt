/*
 * Binds one tag chip in a list: the tag name, an expanded or collapsed style from isExpanded, and
 * a red dot from isSelected. A tap flips isExpanded and restyles with clearSelection set, which
 * also clears isSelected and hides the dot. Every style change, including the one during binding,
 * reports the new state to the SelectionListener.
 */
package com.tencent.news.biz_724.view

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportView as reportViewOption
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TagViewHolder(view: View, listener: SelectionListener) : BaseViewHolder<TagItemData>(view) {

    val rootView by lazy { view.findViewById<View>(Biz724IdRes.root) }
    val nameTv by lazy { view.findViewById<TextView>(Biz724IdRes.nameTv) }
    private val redDotView by lazy { view.findViewById<View>(Biz724IdRes.redDot) }

    // 选中状态变化时通知外部
    private val host = listener

    override fun onBindContent(tagItem: TagItemData) {
        ViewUtils.setTextValue(nameTv, tagItem.tagInfo.tagName)
        // Passing false keeps isSelected and the red dot as bound; only a tap clears them.
        setSelectedStyle(tagItem.isExpanded, false)
        if (tagItem.isSelected) {
            // The visibility checks skip assignments that would not change the view.
            if (redDotView?.visibility != View.VISIBLE) {
                redDotView?.visibility = View.VISIBLE
            }
        } else {
            if (redDotView?.visibility != View.GONE) {
                redDotView?.visibility = View.GONE
            }
        }
        // The toggle is wrapped in EventCollector before and after calls so the collector records
        // the click around the state change.
        rootView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            tagItem.isExpanded = !tagItem.isExpanded
            setSelectedStyle(tagItem.isExpanded,true)
            EventCollector.getInstance().onViewClicked(it)
        }
        rootView.reportViewOption("em_tag_option")
    }

    /**
     * Notifies the host on every call. When clearSelection is true it also resets isSelected on
     * the bound data, so the dot stays hidden on the next bind.
     */
    fun updateSelection(selected: Boolean, clearSelection :Boolean) {
        host.onSelectedChanged(selected)
        if (clearSelection){
            getData2().isSelected = false
            if (redDotView?.visibility != View.GONE) {
                redDotView?.visibility = View.GONE
            }
        }
    }

    fun setSelectedStyle(selected: Boolean,clearSelection :Boolean) {
        if (selected) {
            SkinHelper.setViewBackgroundRes(rootView, ResIdsPrimary.selectedTagBackground)
            SkinHelper.setTextColorRes(nameTv, AttrRes2.attrGroup5)
            updateSelection(true,clearSelection)
        } else {
            SkinHelper.setViewBackgroundRes(rootView, ResIdsPrimary.normalTagBackground)
            SkinHelper.setTextColorRes(nameTv, AttrRes2.attrGroup4Sub6)
            updateSelection(false,clearSelection)
        }
        // Bold text follows the same flag as the background and colour.
        ViewUtils.setFontBold(nameTv, selected)
    }
}
