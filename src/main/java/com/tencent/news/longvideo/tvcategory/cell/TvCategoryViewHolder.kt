/*
 * Renders one category result cell and opens its channel on tap. Binding casts the held data to
 * TvCategoryCellModel and fills the cover, description title, secondary label and corner badge. It
 * then sets the side margins from the column that the filter service reports for the cell's
 * position. Clicks go through the companion onItemClick, which places routing between the report
 * collector's before-click and after-click hooks.
 */
package com.tencent.news.longvideo.tvcategory.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.longvideo.tvcategory.list.FilterDataService
import com.tencent.news.model.pojo.Item
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior
import com.tencent.news.ui.view.label.TLTextLabelView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TvCategoryViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    private val cover = view.findViewById<AsyncImageView>(ResIds.pic)
    private val title = view.findViewById<TextView>(ResIds.title)
    private val subTitle = view.findViewById<TextView>(VideoResourceIds.sub_title)
    private val label = view.findViewById<TLTextLabelView>(ResIds.label)
    private val imageBehavior = ImageVisibilityBehavior()

    init {
        // The listener reads getCurrentData when the tap happens, so it routes to whatever item is
        // bound at that moment.
        view.setOnClickListener {
            onItemClick(this, it)
        }
    }

    override fun onBindContent(data: ListItemHolder?) {
        // Data of any other type makes this cast throw; null passes through and is bound as an
        // empty cell.
        bindCell(data as TvCategoryCellModel?)
    }

    private fun getCategoryList(): FilterDataService? {
        return (getCurrentData() as TvCategoryCellModel?)?.categoryList?.viewModel?.getFilterService()
    }

    private fun getChannelPosition(position: Int): Int {
        // With no model, params, view model or service, the column falls back to 0, which gives
        // the left-edge margins.
        return getCategoryList()?.getSelectedIndex(position) ?: 0
    }

    private fun bindCell(cellData: TvCategoryCellModel?) {
        val item = cellData?.item
        // 图片
        imageBehavior.bindImage(cover, item, dataKey)
        // 一级标题
        title.text = ListItemUtils.getDescContent(item) ?: ""
        // 二级标题
        TvCategoryLabels.bindLabel(subTitle, item)
        // 角标
        TvCategoryLabels.bindUpLabel(label, item)
        // 左右边距
        when (getChannelPosition(cellData?.position ?: 0) % 3) {
            // Column is the selected index mod 3. For example, index 4 gives 1, the middle column,
            // so both sides get center_margin, while 0 and 2 put edge_margin on the outer side. A
            // negative index gives a negative remainder that matches no branch, so the margins
            // stay as they were.
            0 -> {
                ViewUtils.setLeftMarginFromDimen(itemView, ResourceIds.edge_margin)
                ViewUtils.setRightMarginFromDimen(itemView, ResourceIds.inner_margin)
            }
            1 -> {
                ViewUtils.setLeftMarginFromDimen(itemView, ResourceIds.center_margin)
                ViewUtils.setRightMarginFromDimen(itemView, ResourceIds.center_margin)
            }
            2 -> {
                ViewUtils.setLeftMarginFromDimen(itemView, ResourceIds.inner_margin)
                ViewUtils.setRightMarginFromDimen(itemView, ResourceIds.edge_margin)
            }
        }
    }

    companion object {
        fun onItemClick(holder: TvCategoryViewHolder, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // 跳转
            val item = (holder.getCurrentData() as TvCategoryCellModel?)?.item
            // The router request takes the holder's dataKey and a fixed ref_source parameter.
            RouterFacade.requestForItemChannel(holder.itemView.context, item, holder.dataKey).withParam("ref_source", "40004").open()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
