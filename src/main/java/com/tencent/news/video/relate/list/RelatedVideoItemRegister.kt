/*
 * Registers related-video rows with the list framework at priority 3200. resolveItem wraps
 * matching items in RelatedVideoCell, and that cell reports ShortVideoLayouts.relatedVideoItem as
 * its view type. createViewHolder then builds a RelatedVideoViewHolder for that view type.
 */
package com.tencent.news.video.relate.list

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.relate.list.cell.RelatedVideoCell
import com.tencent.news.video.relate.list.cell.RelatedVideoViewHolder

/**
 * 相关视频列表项注册
 */
@RegListItemRegister(priority = 3200)
class RelatedVideoItemRegister : ListItemFactory {
    override fun isSupported(any: Any?): Boolean? {
        return ListItemHelper2.canHandleItem(this, any)
    }

    override fun resolveItem(item: Any?): ListItemHolder? {
       // Only Item entries whose picShowType equals 9110 become related-video cells; anything else
       // yields null.
       return if (item is Item && item.picShowType == 9110) {
           RelatedVideoCell(item)
        } else {
           null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        // Inflates the row layout for relatedVideoItem and wraps it in a RelatedVideoViewHolder;
        // other view types return null.
        return if (viewType == ShortVideoLayouts.relatedVideoItem) RelatedVideoViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType)) else null
    }
}
