/*
 * Binds a hot-list item as a carousel of SlideBigImageViewV4 pages, with a ProcessBarCycleView as
 * its progress bar. As in HotHorizontalPullCell, pulling is turned off on the item before the
 * superclass binds it. When a page settles, the superclass handles it first. The page's view is
 * then told its index if it implements PageSelectIdleListener.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.View
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.view.ProcessBarCycleView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.type.CarouselItemHolder
import com.tencent.news.widget.nb.adapter.ItemListAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HotProcessBarCell(context: Context) : CarouselItemHolder(context) {
    override fun getItemSpacing(): Int {
        return HotLayoutIds.processBarCell
    }

    override fun createAdapter(): ItemListAdapter? {
        return HotProcessBarCellAdapter(context)
    }

    override fun setItemData(item: Item, id: String?, index: Int) {
        NewsModuleConfig.setCanPull(item, false)
        super.setItemData(item, id, index)
    }

    override fun initProgressBar() {
        // The cast gives null when no view has id ResIds.E5, and throws ClassCastException if that
        // view is not a ProcessBarCycleView.
        progressBar = rootView.findViewById<View>(ResIds.E5) as ProcessBarCycleView?
    }

    class HotProcessBarCellAdapter(context: Context?) :
        ItemListAdapter(context, false) {
        override fun getTrueItemViewType(position: Int): Int {
            return HotLayoutIds.processBarSlideItem
        }

        override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
            return createItemViewHolder(parent, viewType)
        }

        /**
         * All positions share one view type and layoutId is ignored, so each row is a new
         * SlideBigImageViewV4.
         */
        override fun createItemViewHolder(parent: ViewGroup, layoutId: Int): ItemListAdapter.ItemViewHolder {
            return ItemListAdapter.ItemViewHolder(SlideBigImageViewV4(mContext), smallestScreenWidth)
        }
    }

    override fun onPageSelectIdle2(pos: Int, pagerView: View?) {
        super.onPageSelectIdle2(pos, pagerView)
        if (pagerView is PageSelectIdleListener) {
            pagerView.onPageSelectIdle(pos)
        }
    }
}
