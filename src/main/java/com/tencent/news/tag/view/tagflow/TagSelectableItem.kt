/*
 * A tag chip whose selection state is kept on both the root view and the bound Item. bind stores
 * the item on the root view's tag, copies the item's selection mark to the view, paints it without
 * animation, sets the tag name and wires the click. A click flips the view, writes the new value
 * back to the item, and repaints with animation between the EventCollector before and after calls.
 * Subclasses can swap the selected background, the selected text colour and the normal background,
 * and can react in onSelectedChanged.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import android.view.View
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.data.isMarkedAsSelect
import com.tencent.news.data.setMarkAsSelect
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class TagSelectableItem(context: Context): BaseTagView(context) {

    override fun bind(flowItem: FlowItem) {
        // When the data is not an Item, binding stops here and leaves the view's previous text,
        // tag and listener as they were.
        val item = flowItem.data as? Item ?: return
        getRootView()?.let { rootView ->
            rootView.tag = item
            // The mark must be copied before updateState runs, because updateState reads selection
            // only from the view.
            rootView.isSelected = item.isMarkedAsSelect()
            updateState(false)
            textView?.text = item.getTagInfoItem()?.tagName
            // The handler receives the root view and the clicked view, which here are the same
            // object.
            rootView.setOnClickListener { onTagClick(rootView, item, this, it) }
            rootView.reportEvent("em_tag_option")
        }
    }

    override fun getLayoutId() = NewsListResourceIds.tagSelectableItemLayout

    open fun getSelectedBgRes() = ResIdsPrimary.tagSelectedBackground

    open fun getSelectedTextColor() = AttrRes2.tagSelectedTextColor

    open fun getNormalBgRes() = ResIdsPrimary.tagNormalBackground

    /**
     * The branch is chosen by the root view's isSelected flag; a missing root view takes the
     * normal branch.
     */
    fun updateState(animate: Boolean) {
        val rootView = getRootView()
        if (rootView?.isSelected == true) {
            SkinHelper.setViewBackgroundRes(rootView, getSelectedBgRes())
            SkinHelper.setTextColorRes(textView, getSelectedTextColor())
            onSelectedChanged(true, animate)
        } else {
            SkinHelper.setViewBackgroundRes(rootView, getNormalBgRes())
            SkinHelper.setTextColorRes(textView, AttrRes2.tagNormalTextColor)
            onSelectedChanged(false, animate)
        }
    }

    open fun onSelectedChanged(isSelected: Boolean, animate: Boolean) { }

    companion object {
        @JvmStatic
        fun onTagClick(rootView: View, item: Item, selectable: TagSelectableItem, clicked: View) {
            EventCollector.getInstance().onViewClickedBefore(clicked)
            // The view is toggled first, and the item then takes the view's new value, so both end
            // up holding the same state.
            rootView.isSelected = !rootView.isSelected
            item.setMarkAsSelect(rootView.isSelected)
            selectable.updateState(true)
            EventCollector.getInstance().onViewClicked(clicked)
        }
    }
}
