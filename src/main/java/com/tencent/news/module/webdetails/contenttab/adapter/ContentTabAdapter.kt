/*
 * Shows first-level directory nodes in a RecyclerView. Each position's view type is a layout id,
 * that layout is inflated into a ContentTabItemViewHolder, and binding hands the node to that
 * holder.
 */
package com.tencent.news.module.webdetails.contenttab.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.contenttab.ContentTabDirectoryNodeL1
import com.tencent.news.newsdetail_l5.DetailLayoutIds
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx

class ContentTabAdapter() : RecyclerViewAdapterEx<Any?>() {

    override fun bindData(holder: RecyclerViewHolderEx?, item: Any?, position: Int) {
        // Items must be ContentTabDirectoryNodeL1 or null; any other item type makes this cast
        // throw ClassCastException.
        this.bindItem(holder, item as ContentTabDirectoryNodeL1?, position)
    }

    override fun getLayoutViewByViewType(viewGroup: ViewGroup?, viewType: Int): View {
        // The view type is itself a layout resource id, so it is inflated directly without being
        // attached to the parent.
        return LayoutInflater.from(viewGroup?.context).inflate(viewType, viewGroup, false)
    }

    override fun getNormalItemType(position: Int): Int {
        return DetailLayoutIds.itemLayout
    }

    override fun onCreateNormalViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerViewHolderEx {
        return ContentTabItemViewHolder(getLayoutViewByViewType(viewGroup, viewType))
    }

    fun bindItem(holder: RecyclerViewHolderEx?, node: ContentTabDirectoryNodeL1?, position: Int) {
        if (holder is ContentTabItemViewHolder) {
            holder.bindNode(node, position)
        }
    }
}
