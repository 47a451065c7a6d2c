/*
 * Registers the channel recommendation card with the list framework at priority 1810. resolveItem
 * turns an Item whose picShowType is 9109 into a ChannelRecommendItem. That item reports view type
 * NewsTabLayoutRes.newsLayoutN1, and createViewHolder builds a ChannelRecommendCellViewHolder for
 * that same type from the inflated layout. Any other data or view type makes this factory return
 * null.
 */
package com.tencent.news.channel.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 1810)
class ChannelRecommendCellRegister : ListItemFactory {

    override fun resolveItem(data: Any?): ListItemHolder? {
        return when (data) {
            is Item -> {
                when (data.picShowType) {
                    /**
                     * 频道推荐卡
                     *
                     */
                    9109 -> ChannelRecommendItem(data)
                    else -> {
                        null
                    }
                }
            }

            else -> null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            // This must match ChannelRecommendItem.getViewType, or resolved items get no holder
            // from this factory.
            NewsTabLayoutRes.newsLayoutN1 -> ChannelRecommendCellViewHolder(
                ListItemFactory.ItemViewInflater.inflateItemView(
                    context, parent, viewType
                )
            )
            else -> null
        }
    }
}
