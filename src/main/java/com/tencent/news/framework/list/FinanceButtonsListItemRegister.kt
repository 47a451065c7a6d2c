/*
 * Turns finance-related Items into list holders and builds the view holders for their layout ids.
 * resolveItem picks a holder model from the Item's type checks, and createViewHolder maps a layout
 * id to a concrete view. Finance stock cards are inflated straight from their layout. The other
 * views are built in code and wrapped by the single-argument createViewHolder. Priority 4000 is
 * passed to the registration annotation, and isSupported defers to ListItemHelper2.
 */
package com.tencent.news.framework.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.news.biz.default_listitems.DefaultListItemLayoutIds
import com.tencent.news.biz.default_listitems.ListItemLayoutIds
import com.tencent.news.framework.list.model.ArticleItemModel
import com.tencent.news.framework.list.model.CompactCardModel
import com.tencent.news.framework.list.model.PicGroupCardModel
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemView
import com.tencent.news.ui.listitem.type.CellGridListItemView
import com.tencent.news.ui.listitem.type.FourGridListViewItem
import com.tencent.news.ui.listitem.type.NewsListItemFinanceStockViewHolder
import com.tencent.news.ui.listitem.type.NewsListItemHorizonScrollButtons

@RegListItemRegister(priority = 4000)
class FinanceButtonsListItemRegister : ListItemFactory {
    override fun isSupported(item: Any?): Boolean? = ListItemHelper2.canHandleItem(this, item)

    override fun resolveItem(item: Any?): ListItemHolder? {
        // Anything that is not an Item, including null, gives no holder.
        val theItem = item as? Item ?: return null
        // The checks run in this order and the first match wins: an Item that passes both the
        // stock check and a button check becomes an ArticleItemModel.
        if (theItem.isFinanceStockItem()) {
            return ArticleItemModel(theItem)
        }

        if (theItem.is4MultiButtonItem()) {
            return PicGroupCardModel(theItem)
        }


        if (theItem.isMultiHorizonButtonItem()) {
            return CompactCardModel(theItem)
        }
        // Items that match none of the three checks return null.
        return null
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, layoutId: Int): BaseViewHolder<*>? {
        var realItemView: ListItemView? = null
        // These are separate ifs, not else-ifs, so every check runs and a later match overwrites
        // realItemView; two ids from different tables that share a value still pick the same view
        // class.
        if (layoutId == ListItemLayoutIds.cellGridListItem) {
            realItemView = CellGridListItemView(context)
        }

        if (layoutId == ListItemLayoutIds.horizonScrollButtons) {
            realItemView = NewsListItemHorizonScrollButtons(context)
        }

        if (layoutId == DefaultListItemLayoutIds.cellGridListItem) {
            realItemView = CellGridListItemView(context)
        }

        if (layoutId == DefaultListItemLayoutIds.horizonScrollButtons) {
            realItemView = NewsListItemHorizonScrollButtons(context)
        }

        if (layoutId == DefaultListItemLayoutIds.fourGridListItem) {
            realItemView = FourGridListViewItem(context)
        }

        // This branch returns before the wrapping step: the inflated layout is used as is, with no
        // touch wrapper and no tag set.
        if (layoutId == DefaultListItemLayoutIds.financeStockItem) {
            // 股票卡片直接由布局创建 ViewHolder
            return NewsListItemFinanceStockViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
        }

        // realItemView stays null when no id matched, and is passed on as is.
        return createViewHolder(realItemView)
    }
}
