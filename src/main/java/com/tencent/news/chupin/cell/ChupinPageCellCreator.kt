/*
 * Registers a list factory that turns Item data whose picShowType is 473 into a
 * ChupinPageCellModel, and builds the matching view holder when asked for view type
 * ChupinIdsA.resId01. resolveItem picks the model, and that model's getViewType is the value
 * createViewHolder checks.
 */
package com.tencent.news.chupin.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.chupin.ChupinIdsA
import com.tencent.news.framework.list.NewsListItemFactory
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 4000)
class ChupinPageCellCreator : ListItemFactory {

    override fun resolveItem(data: Any?): ListItemHolder? {
        // The as? cast gives null for non-Item data, so the comparison with 473 is false and null
        // is returned, leaving the data to other factories.
        return if (((data as? Item)?.picShowType == 473)) {
            ChupinPageCellModel(data as Item)
        } else {
            null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, itemViewType: Int): BaseViewHolder<*>? {
        // Any other view type returns null, so only the type ChupinPageCellModel reports is built
        // here.
        if (itemViewType == ChupinIdsA.resId01) {
            val newListItem = ChupinPageListItem(context)
            // The holder wraps the touch-layout container, not the bare itemView.
            val container = NewsListItemFactory.wrapWithTouchLayout(context, newListItem.itemView)
                .also {
                    // 在 itemView 和外层容器上都设置 tag
                    newListItem.itemView.tag = newListItem
                    it.tag = newListItem
                }
            return NewsItemViewHolder2(container)
        }
        return null
    }
}
