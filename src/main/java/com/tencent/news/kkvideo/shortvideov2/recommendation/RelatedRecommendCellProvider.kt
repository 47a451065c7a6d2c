/*
 * Registers a list item factory that turns an Item with picShowType 9114 or 9115 into a
 * related-recommendation video cell, and later builds the view holder for that cell. resolveItem
 * passes the item to RelatedRecommendWidgets.createCell and picks the plain card for 9114 and the
 * round card for 9115. createViewHolder then looks up the widget list for the view type the cell
 * carries and inflates it into a VideoItemView. Other picShowType values and unknown view types
 * yield null.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.componentsexp.WidgetViewFactory
import com.tencent.news.video.list.cell.VideoItemView

@RegListItemRegister(priority = 3200)
class RelatedRecommendCellProvider : ListItemFactory {
    override fun isSupported(any: Any?): Boolean? {
        return ListItemHelper2.canHandleItem(this, any)
    }


    override fun resolveItem(item: Any?): ListItemHolder? {
        return when ((item as? Item)?.picShowType) {
            9114 -> RelatedRecommendWidgets.createCell(
                item as Item, false
            )

            9115 -> RelatedRecommendWidgets.createCell(
                item as Item, true
            )

            else -> null
        }
    }

    override fun createViewHolder(context: Context, root: ViewGroup?, type: Int): BaseViewHolder<*>? {
        // Without a parent there is nothing to inflate into, so no holder is made.
        root ?: return null

        // Only the two view type ids in widgetsByType are handled; any other type falls through to
        // null.
        if (RelatedRecommendWidgets.widgetsByType.containsKey(type)) {
            val widgets = RelatedRecommendWidgets.widgetsByType[type] ?: return null

            return VideoItemView(
                WidgetViewFactory.inflateWidgets(
                    root,
                    RelatedRecommendWidgets.getLayoutType(type),
                    widgets
                )
            )
        }

        return null
    }
}
