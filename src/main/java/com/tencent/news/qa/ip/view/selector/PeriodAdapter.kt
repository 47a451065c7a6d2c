/*
 * Shows a list of PeriodEntity rows in a RecyclerView, using DiffUtil to work out what changed
 * when a new list is submitted. Every row is a VH inflated from time_select_item_view, and each VH
 * receives onItemClick, which is called with the tapped row's period. Binding passes the item to
 * VH.bind and then reports the bind to EventCollector.
 */
package com.tencent.news.qa.ip.view.selector

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.ip.IpResIdsB
import com.tencent.news.qa.ip.model.PeriodEntity
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PeriodAdapter(
    val onItemClick: (Int) -> Unit
) : ListAdapter<PeriodEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same item when desc matches. The content check adds only bgRes and
         * textColorRes, so a change limited to period or enableSelect does not cause a row to be
         * rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PeriodEntity>() {
            override fun areItemsTheSame(oldItem: PeriodEntity, newItem: PeriodEntity): Boolean {
                return isDescSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: PeriodEntity, newItem: PeriodEntity): Boolean {
                return isContentSame(oldItem, newItem)
            }

            private fun isDescSame(a: PeriodEntity, b: PeriodEntity): Boolean {
                return StringUtil.isEqual(a.desc, b.desc)
            }

            private fun isContentSame(a: PeriodEntity, b: PeriodEntity): Boolean {
                return StringUtil.isEqual(a.desc, b.desc) && a.bgRes == b.bgRes && a.textColorRes == b.textColorRes
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder always returns VH and there is only one view
        // type.
        bindItem(holder as VH, position)
    }

    fun bindItem(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item)

        // This runs after bind so the row already shows its item when reported; getItemId is not
        // overridden here, so it returns the base adapter value.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = inflateView(IpResIdsB.time_select_item_view, parent, false)

        return VH(view, onItemClick)
    }
}
