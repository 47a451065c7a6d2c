/*
 * Shows CommentEntity rows in a RecyclerView, one CommentCellView per row. Rows come from the
 * items list set through setItems; item count and binding read that list, while DIFF_CALLBACK is
 * what ListAdapter receives. Every row click goes through dispatchClick to the shared
 * clickListener, with EventCollector calls around it.
 */
package com.tencent.news.newarch

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.view.CommentCellView
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.flow.MutableSharedFlow

open class CommentAdapter(
    val clickListener: View.OnClickListener,
    val stateFlow: MutableSharedFlow<CommentUiState>
) : ListAdapter<CommentEntity, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Count and binding both index this list, so a position is valid only while it is below
     * items.size.
     */
    @JvmField
    var items: List<CommentEntity> = emptyList()

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CommentEntity> = object : DiffUtil.ItemCallback<CommentEntity>() {
            override fun areItemsTheSame(
                oldItem: CommentEntity,
                newItem: CommentEntity
            ): Boolean {
                // Two entries count as the same row by replyId alone; their contents are then
                // compared with CommentEntity equality.
                return StringUtil.isSameOrBothEmpty(oldItem.replyId, newItem.replyId)
            }

            override fun areContentsTheSame(
                oldItem: CommentEntity,
                newItem: CommentEntity
            ): Boolean {
                return oldItem == newItem
            }
        }

        fun dispatchClick(adapter: CommentAdapter, v: View) {
            // The collector hears of the click before and after the listener runs, so the
            // listener's work falls between the two reports.
            EventCollector.getInstance().onViewClickedBefore(v)
            adapter.clickListener.onClick(v)
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    fun setItems(row: List<CommentEntity>) {
        items = row
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(rv: ViewGroup, vt: Int): CommentViewHolder {
        return createItem(rv, vt)
    }

    /**
     * Subclasses may override this, but bindItem casts itemView to CommentCellView, so any holder
     * built here must wrap one.
     */
    open fun createItem(rv: ViewGroup, vt: Int): CommentViewHolder {
        return CommentViewHolder(CommentCellView(rv.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindItem(holder as CommentViewHolder, i)
    }

    open fun bindItem(holder: CommentViewHolder, i: Int) {
        val item = items[i]
        (holder.itemView as CommentCellView).commentEntity = item
        holder.itemView.setOnClickListener { v ->
            dispatchClick(
                this,
                v
            )
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(
            holder, i, getItemId(
                i
            )
        )
    }

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
