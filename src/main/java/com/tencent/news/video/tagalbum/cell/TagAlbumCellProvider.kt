/*
 * Registers a list-item factory that turns items with picShowType 541 into video list data whose
 * view type is drawableId10. It then builds view holders for any view type that has an entry in
 * widgetConfigs. resolveItem chooses the view type, and createViewHolder looks that type up in the
 * table. It then inflates the listed widgets into one video item view.
 */
package com.tencent.news.video.tagalbum.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.componentsexp.WidgetViewFactory
import com.tencent.news.video.list.cell.VideoItemView
import com.tencent.news.video.list.cell.VideoListItemData

/**
 * 视频专辑Cell
 */
@RegListItemRegister(priority = 3200)
class TagAlbumCellProvider : ListItemFactory {
    override fun isSupported(any: Any?): Boolean? {
        return ListItemHelper2.canHandleItem(this, any)
    }


    override fun resolveItem(data: Any?): ListItemHolder? {
        val item = data as? Item ?: return null
        // Items that are not Item, or that have any other picShowType, resolve to null.
        if (item.picShowType == 541) {
            return VideoListItemData(item, VideoDrawableIds.drawableId10)
        }
        return null
    }

    override fun createViewHolder(parent: Context, viewGroup: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        // A null parent group yields no holder.
        viewGroup ?: return null
        // The table also has entries for drawableId08 and drawableId14. This factory can therefore
        // build holders for those types, although resolveItem here only produces drawableId10.
        return if (widgetConfigs.containsKey(viewType)) {
            val widgetData = widgetConfigs[viewType] ?: return null
            val view = WidgetViewFactory.inflateWidgets(viewGroup, VideoResIds.videoResId62, widgetData)
            VideoItemView(view)
        } else null
    }

}
