/*
 * Binds a hot-list item as a horizontally scrolling row whose pages are all SlideBigImageViewV5
 * views. setItemData turns pulling off on the item before the superclass binds it, and
 * setupContext stops the pull layout from intercepting touch events. The nested adapter reports
 * one view type for every position and builds each row itself.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.ui.listitem.type.HotSpotModuleViewHolder
import com.tencent.news.widget.nb.adapter.ItemListAdapter

class HotHorizontalPullCell(context: Context) : HotSpotModuleViewHolder(context) {
    override fun setItemData(item: Item, id: String?, index: Int) {
        NewsModuleConfig.setCanPull(item, false)
        super.setItemData(item, id, index)
    }

    override fun setupContext(context: Context?) {
        super.setupContext(context)
        // pullLayout is a mutable property, so the null check does not smart-cast it and the !! is
        // still needed.
        if (null != pullLayout) {
            pullLayout!!.setCanInterceptTouchEvent(false)
        }
    }

    override fun getItemSpacing(): Int {
        return HotLayoutIds.horizontalPullCell
    }

    override fun createAdapter(): ItemListAdapter? {
        return HotHorizontalPullCellAdapter(context)
    }

    class HotHorizontalPullCellAdapter(context: Context?) :
        ItemListAdapter(context, false) {
        override fun getTrueItemViewType(position: Int): Int {
            return HotLayoutIds.horizontalPullSlideItem
        }

        override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
            return createItemViewHolder(parent, viewType)
        }

        /**
         * layoutId is not used here: every row gets a new SlideBigImageViewV5, sized with
         * smallestScreenWidth.
         */
        override fun createItemViewHolder(parent: ViewGroup, layoutId: Int): ItemListAdapter.ItemViewHolder {
            return ItemListAdapter.ItemViewHolder(SlideBigImageViewV5(mContext), smallestScreenWidth)
        }
    }
}
