/*
 * Connects interest-selection cells to the list framework. resolveItem turns an Item whose
 * picShowType is 309 into an InterestSelectionNewsItem, and createViewHolder builds an
 * InterestSelectionViewHolder for the secondary layout id that this item reports. Any other data
 * or view type yields null.
 */
package com.tencent.news.interest.list.cell.interestselection

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.interest.InterestLayoutIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 2000)
class InterestSelectionItemProvider : ListItemFactory {

    override fun resolveItem(data: Any?): ListItemHolder? {
        val picShowType = (data as? Item)?.picShowType
        return when (picShowType) {
            // The cast always succeeds here, because data that is not an Item gives a null
            // picShowType and falls through to the else branch.
            309 -> InterestSelectionNewsItem(data as? Item)
            else -> null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            InterestLayoutIds.secondaryId -> InterestSelectionViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            else -> null
        }
    }

    override fun isSupported(data: Any?): Boolean? = ListItemHelper2.canHandleItem(this, data)
}
