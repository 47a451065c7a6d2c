/*
 * Feeds a LoopRecyclerAdapter with template pictures. Each URL pair becomes a TempletePicItem that
 * shares one aspect ratio. Every position uses the single picture layout, and its TempletePicVH
 * loads that item's pair.
 */
package com.tencent.news.qa.templete.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.qa.templete.TempleteLayouts
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter

/**
 * 模板图片适配器
 * @see TempletePicItem
 */
class TempletePicAdapter(var pairs: List<Pair<String, String>>, aspectRatio: Float, context: Context) : LoopRecyclerAdapter<TempletePicItem, RecyclerView.ViewHolder>(context, false) {

    /**
     * Items are built from pairs only here, at construction. Assigning pairs later does not
     * rebuild them.
     */
    init {
        val items = arrayListOf<TempletePicItem>()
        pairs.forEach { items.add(TempletePicItem(it, aspectRatio)) }
        setData(items)
    }

    override fun getTrueItemViewType(position: Int): Int {
        return TempleteLayouts.picItem
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder is made by createPicViewHolder.
        bindPicViewHolder(holder as TempletePicVH, position)
    }

    override fun onCreateMyViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return createPicViewHolder(parent, position)
    }

    fun bindPicViewHolder(viewHolder: TempletePicVH?, position: Int) {
        // If no item exists at this position, the holder is left unbound rather than failing.
        val item = getItemData(position) ?: return
        viewHolder?.bindItem(item)
    }

    fun createPicViewHolder(parent: ViewGroup, position: Int): TempletePicVH {
        return TempletePicVH(BaseListAdapter.inflateFromGroup(parent, position))
    }
}
