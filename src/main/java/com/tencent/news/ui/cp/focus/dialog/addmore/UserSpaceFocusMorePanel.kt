/*
 * Adapts the detail panel for a user space page by using its own layout and keeping every guest,
 * followed or not, as a GuestHeaderItem. When the arrow is disabled, it only hides the arrow.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.ui.listitem.type.GuestHeaderItem
import com.tencent.news.utils.lang.CollectionUtils

class UserSpaceFocusMorePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DetailFocusMorePanel(context, attrs) {

    /**
     * Unlike the base class, this skips the follow filter, so the output has one holder per input
     * guest in order, or null for an empty list.
     */
    override fun convert2DataHolder(
        cpList: List<GuestInfo>,
        channelId: String?,
        item: Item?
    ): List<ListItemHolder>? {
        if (CollectionUtils.isEmpty(cpList)) {
            return null
        }
        val items = mutableListOf<ListItemHolder>()
        cpList.forEach {
            val guestInfoItem = GuestHeaderItem(it, item)
            guestInfoItem.setTitle(channelId)
            items.add(guestInfoItem)
        }
        return items
    }

    /**
     * Leaves the header spacer at its layout height, since the base resizing is not called.
     */
    override fun executeDisableArrow() {
        getTopArrow().visibility = View.GONE
    }

    override val layoutId: Int
        get() = NewsListResourceIds.userSpaceFocusMorePanelLayout
}
