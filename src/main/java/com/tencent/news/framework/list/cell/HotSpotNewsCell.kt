/*
 * Shows a hot-spot module card whose inner list holds only the card's own current item, rendered
 * by a nested adapter that creates the same cell for every position. The other overrides configure
 * the inherited video container, the auto-play flag and pager touch handling.
 */
package com.tencent.news.framework.list.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.default_listitems.ListItemIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.ui.listitem.type.AbstractInfiniteHotSpotItem
import com.tencent.news.widget.nb.adapter.ItemListAdapter
import com.tencent.news.widget.nb.view.ModuleVideoContainer

/**
 * 热点推荐的新闻卡片
 */
class HotSpotNewsCell(context: Context) : AbstractInfiniteHotSpotItem(context) {
    override fun getCurrentItem(): Item? = item

    override fun getLayoutId(): Int = ListItemIds.defaultCell

    /**
     * Adds the bottom mask to the container from the superclass before returning it.
     */
    override fun getVideoContainer(): ModuleVideoContainer {
            val videoContainer = super.getVideoContainer()
            videoContainer.configBottomMask(NewsListLayouts.videoBottomMask)
            return videoContainer
        }

    override fun isVideoAutoPlayEnabled(): Boolean {
        return enableVideoAutoPlay
    }

    override fun createAdapter(): ItemListAdapter {
        return EditorPickAdapter(context)
    }

    /**
     * A present item gives a one-element list; null gives an empty list of size 0.
     */
    override fun buildModuleList(currentItem: Item?): List<Item> {
        return when {
            currentItem != null -> listOf(currentItem)
            else -> arrayListOf()
        }
    }

    override fun isHotSpotNews(item: Item): Boolean = true

    class EditorPickAdapter(context: Context?) : ItemListAdapter(context, false) {
        override fun getTrueItemViewType(position: Int): Int {
            return ListItemIds.defaultCell
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Every holder wraps a new EditorPickCell with -1 as its second argument, ignoring
            // parent and viewType.
            return ItemViewHolder(EditorPickCell(mContext), -1)
        }

        override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemViewHolder(parent, viewType)
        }

    }

    /**
     * Runs the superclass setup first, then switches off parent-scroll blocking on the pull layout
     * and forced and horizontal touch interception on the pager.
     */
    override fun setupContext(context: Context?) {
        super.setupContext(context)
        pullLayout.disallowParentScroll(false)
        pager.setForceAllowInterceptTouchEvent(false)
        pager.setNeedInterceptHorizontally(false)
    }
}
