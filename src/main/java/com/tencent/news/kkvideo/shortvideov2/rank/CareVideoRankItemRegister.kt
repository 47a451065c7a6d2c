/*
 * Lets the list framework turn an Item whose picShowType is 9111 into a CareVideoRankItem and
 * build a RankingVideoViewHolder for that item's view type. resolveItem and createViewHolder are
 * linked through that single view type, rankVideoItem.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import android.content.Context
import android.view.ViewGroup

import com.tencent.news.biz.shortvideo.ShortVideoLayoutIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 3200)
internal class CareVideoRankItemRegister : ListItemFactory {
    override fun isSupported(any: Any?): Boolean? {
        return ListItemHelper2.canHandleItem(this, any)
    }

    /**
     * Anything that is not an Item, including null, or an Item with any other picShowType, yields
     * null here.
     */
    override fun resolveItem(any: Any?): ListItemHolder? {
        return when {
            any is Item && any.picShowType == 9111 -> {
                CareVideoRankItem(any)
            }
            else -> null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            // Must match CareVideoRankItem.getViewType, or the resolved item would get no holder
            // from this factory.
            ShortVideoLayoutIds.rankVideoItem -> {
                return RankingVideoViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            }
            else -> null
        }
    }
}
