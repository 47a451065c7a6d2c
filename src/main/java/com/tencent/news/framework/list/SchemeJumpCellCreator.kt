/*
 * Registered list factory, priority 600, for the scheme jump card. Items with picShowType 154
 * become SchemeJumpCellData. That data reports the schemeJumpCell view type, which
 * createViewHolder inflates into a SchemeJumpViewHolder.
 */
package com.tencent.news.framework.list

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * 点击scheme后跳转的新页面，页面有一个关联卡片
 *
 */
@RegListItemRegister(priority = 600)
class SchemeJumpCellCreator : ListItemFactory {
    override fun resolveItem(item: Any?): ListItemHolder? {
        return when ((item as? Item)?.picShowType) {
            // The plain cast cannot fail on this branch, because a non-Item input gives a null
            // picShowType and never reaches 154.
            154 -> SchemeJumpCellData(item as Item)
            else -> null
        }
    }

    /**
     * Support is left to ListItemHelper2.canHandleItem with this factory, so the answer may be
     * null.
     */
    override fun isSupported(item: Any?): Boolean? = ListItemHelper2.canHandleItem(this, item)

    /**
     * Any view type other than schemeJumpCell returns null.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            NewsListResourceIds.schemeJumpCell -> {
                SchemeJumpViewHolder(
                    ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType)
                )
            }

            else -> null
        }
    }
}
