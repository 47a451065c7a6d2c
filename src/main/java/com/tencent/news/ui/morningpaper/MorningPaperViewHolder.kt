/*
 * Shows a morning paper Item by passing it to a header view and a content view found in the item
 * layout. The divider view gets a skin background.
 */
package com.tencent.news.ui.morningpaper

import android.view.View
import com.tencent.news.hot.HotViewIds
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.morningpaper.views.MorningPaperContentView
import com.tencent.news.ui.morningpaper.views.MorningPaperHeaderView

class MorningPaperViewHolder(itemView: View) : BaseNewsViewHolder<MorningPaperItemModel>(itemView) {
    private val dividerView: View = itemView.findViewById(HotViewIds.viewId14)
    private val headerView: MorningPaperHeaderView = itemView.findViewById(ResIds.morningPaperHeader)
    private val contentView: MorningPaperContentView = itemView.findViewById(ResIds.morningPaperContent)

    init {
        // Clears the row's click listener, so taps on the row as a whole run no handler.
        itemView.setOnClickListener(null)
        SkinHelper.setViewBackgroundRes(dividerView, ResIdsPrimary.resId2130903544)
    }

    /**
     * The cast throws on null or any other holder type, and the factory pairs this holder only
     * with layoutId45, the view type of MorningPaperItemModel.
     */
    override fun onBindContent(data: ListItemHolder?) {
        bindData(data as MorningPaperItemModel)
    }

    fun bindData(model: MorningPaperItemModel) {
        val item = model.item
        headerView.setData(item)
        contentView.setData(item)
    }
}
