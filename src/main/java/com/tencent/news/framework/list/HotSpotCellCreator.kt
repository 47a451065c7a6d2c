/*
 * Registered list factory, value 4000, for hot spot rows. resolveItem turns an Item into a cell
 * holder by its picShowType. createViewHolder builds views for the hot spot mode switch and hot
 * spot news view types. Both return null for any other input.
 */
package com.tencent.news.framework.list

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.default_listitems.DefaultListItemIds
import com.tencent.news.extension.inflateView
import com.tencent.news.framework.list.cell.DefaultNewsCell
import com.tencent.news.framework.list.cell.HotSpotNewsCell
import com.tencent.news.framework.list.cell.LabelCell
import com.tencent.news.framework.list.cell.NewsHotSpotModeSwitchViewHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemViewUtils

@RegListItemRegister(4000)
class HotSpotCellCreator : ListItemFactory {

    override fun resolveItem(item: Any?): ListItemHolder? {
        // A non-Item input gives a null picShowType and falls to null. For example, picShowType
        // 594 yields a LabelCell and 593 yields a DefaultNewsCell.
        return when ((item as? Item)?.picShowType) {
            593 -> {
                DefaultNewsCell(item as? Item)
            }

            594 -> {
                LabelCell(item as? Item)
            }
            else -> null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            // The mode switch row inflates its view from the viewType value itself. Hot spot news
            // instead builds its view in code from a new HotSpotNewsCell.
            DefaultListItemIds.hotSpotModeSwitch -> NewsHotSpotModeSwitchViewHolder(viewType.inflateView(context, parent))
            DefaultListItemIds.hotSpotNews -> ListItemViewUtils.createViewHolder(HotSpotNewsCell(context), context)
            else -> null
        }
    }
}
