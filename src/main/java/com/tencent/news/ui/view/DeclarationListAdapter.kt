/*
 * Shows items in a RecyclerView with one selected row. Each normal row shows the item's desc, and
 * is drawn bold with the selected icon when its position equals selectedPosition. A tap moves
 * selectedPosition to the tapped row, refreshes the old and new rows, and passes the tapped item
 * to itemClickListener. selectItem sets the selection by id from outside.
 */
package com.tencent.news.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.setTextBold
import com.tencent.news.model.SingleItem
import com.tencent.news.res.R
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.lang.CollectionUtils

class DeclarationListAdapter(
    private var items: List<SingleItem>,
    private var itemClickListener: ((SingleItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the selected row; starts at 0 and becomes -1 when selectItem finds no matching id.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    // 视图类型直接使用布局资源 id，第 1 个位置使用占位布局
    override fun getItemViewType(position: Int): Int {
        return if (position == 1) {
            com.tencent.news.publish.R.layout.publish_media_type_item_slot07
        } else {
            com.tencent.news.publish.R.layout.publish_declaration_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalViewHolder) {
            CollectionUtils.safeGet(items, position)?.apply {
                holder.bindItem(this)
                holder.updateSelectedState(position == selectedPosition)
            }

            holder.itemView.setOnClickListener {
                // The old index is saved first so both rows are redrawn: with row 0 selected,
                // tapping row 2 refreshes rows 0 and 2, leaving only row 2 bold.
                val pos = selectedPosition
                selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(pos)
                notifyItemChanged(position)
                CollectionUtils.safeGet(items, position)?.let {
                    itemClickListener?.invoke(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id itself, so it is inflated directly; position 1 gets a
        // bare holder, and its item is never bound or clickable.
        return if (viewType == com.tencent.news.publish.R.layout.publish_media_type_item_slot07) {
            PlaceholderViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
        } else {
            NormalViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
        }
    }

    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once on first use, then reused on every rebind of this holder.
         */
        private val titleView by lazy { itemView.findViewById<TextView>(R.id.title) }
        private val imageView by lazy { itemView.findViewById<ImageView>(R.id.image) }

        fun updateSelectedState(isSelected: Boolean) {
            titleView.setTextBold(isSelected)
            if (isSelected) {
                SkinUtil.setImageSrc(imageView, R.drawable.selected)
            } else {
                SkinUtil.setImageSrc(imageView, R.drawable.unselected)
            }
        }

        fun bindItem(item: SingleItem) {
            titleView.text = item.desc
        }
    }

    /**
     * Matches by id and stops at the first hit; it only updates the index without notifying, so
     * rows show the change when they are next bound.
     */
    fun selectItem(item: SingleItem) {
        items.forEachIndexed { index, _ ->
            if (item.id == items[index].id) {
                selectedPosition = index
                return
            }
        }
        selectedPosition = -1
    }
}
