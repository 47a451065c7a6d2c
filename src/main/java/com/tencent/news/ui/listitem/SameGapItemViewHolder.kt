/*
 * Adapts the MajorWeiboList holder for the user's own comment-weibo items. For those items, button
 * 4 is hidden and the bar uses the HORIZONTAL_CENTER_SAME_GAP layout.
 */
package com.tencent.news.ui.listitem

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.ui.listitem.type.MajorWeiboList

class SameGapItemViewHolder(viewName: ActionBarParams, parent: ViewGroup) : MajorWeiboList(viewName, parent) {

    private var currentItem: Item? = null

    override fun bindItem(item: Item?, channel: String, position: Int) {
        if (shouldUseSameGap(item)) {
            val list = arrayListOf<Int>()
            list.add(4)
            setHiddenButtons(list)
        } else {
            // An empty list undoes any hiding left by an earlier bind of a reused holder.
            setHiddenButtons(arrayListOf())
        }
        // The item is stored before super.bindItem, so getDefaultLayoutMode judges the new item if
        // it is used while binding.
        currentItem = item
        super.bindItem(item, channel, position)
    }

    override fun refreshBar(buttons: ButtonData) {
        // The bar is emptied first, so refreshBar starts from a blank bar.
        clearBar()
        super.refreshBar(buttons)
    }

    private fun shouldUseSameGap(item: Item?): Boolean {
        return GuestInfoUtils.isItemMyself(item) && ItemClassifier.isCommentWeiboStatus(item)
    }

    override fun getDefaultLayoutMode(): LayoutMode {
        return if (shouldUseSameGap(currentItem)) LayoutMode.HORIZONTAL_CENTER_SAME_GAP else super.getDefaultLayoutMode()
    }
}
