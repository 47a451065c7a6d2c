/*
 * Fills a "focus more" panel with media accounts. Each GuestInfo becomes a GuestInfoItem list
 * holder titled with the channel id, and the panel uses its own CP list layout.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.ui.listitem.type.GuestInfoItem
import com.tencent.news.utils.lang.CollectionUtils
import java.util.ArrayList

class CpListPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DetailFocusMorePanel(context, attrs) {
    override fun convert2DataHolder(
        cpList: List<GuestInfo>,
        channelId: String?,
        item: Item?
    ): MutableList<ListItemHolder>? {
        // An empty input gives null rather than an empty list.
        if (CollectionUtils.isEmpty(cpList)) {
            return null
        }
        val itemList = ArrayList<ListItemHolder>()
        cpList.forEach {
            // Each holder shares the same Item and takes channelId as its title; input order is
            // kept.
            itemList.add(GuestInfoItem(it, item).apply {
                this.setTitle(channelId)
            })
        }
        return itemList
    }

    /**
     * Replaces the parent panel's layout with the CP list layout.
     */
    override val layoutId: Int
        get() = NewsListResourceIds.cpListPanelLayout

}
