/*
 * A recycler adapter for special-column entries. Every position reports the same layout id. Each
 * holder is created with a fresh SpecialColumnData and a view inflated from the view type. Binding
 * hands the position's data and the adapter's channel to the holder.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.inflateView
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

internal class SpecialColumnAdapter(context: Context) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, false) {

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createContentViewHolder(parent, viewType)
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes the holder came from createContentViewHolder; a holder of any other type throws
        // ClassCastException.
        bindContentViewHolder(holder as SpecialColumnContentViewHolder, position)
    }

    fun bindContentViewHolder(holder: SpecialColumnContentViewHolder, position: Int) {
        holder.bindData(getItemData(position), mChannel)
    }

    fun createContentViewHolder(parent: ViewGroup, viewType: Int): SpecialColumnContentViewHolder {
        return SpecialColumnContentViewHolder(
            SpecialColumnData(), viewType.inflateView(mContext, parent)
        )
    }

    override fun getTrueItemViewType(viewType: Int): Int {
        return HotLayoutIds.specialColumnItem
    }
}
