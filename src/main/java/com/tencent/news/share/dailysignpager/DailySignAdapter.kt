/*
 * Shows a list of DailySignData in a RecyclerView. Each item's layout resource is inflated into a
 * DailySignViewHolder. A full bind hands the whole item to updateData. A bind with payloads lets
 * each DailySignHolderBinder payload update the holder. Both paths report the bind to
 * EventCollector.
 */
package com.tencent.news.share.dailysignpager

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class DailySignAdapter(val context: Context, var items: List<DailySignData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    // The item's layout resource doubles as its view type
    override fun getItemViewType(position: Int): Int {
        return items[position].res
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createDailySignViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createDailySignViewHolder is the only place holders are made.
        bindItemAt(holder as DailySignViewHolder, position)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder as DailySignViewHolder, position, payloads)
    }

    fun createDailySignViewHolder(parent: ViewGroup, viewType: Int): DailySignViewHolder {
        // viewType is a layout resource id taken from getItemViewType; attachToRoot is false so
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return DailySignViewHolder(view)
    }

    fun bindItemAt(holder: DailySignViewHolder, position: Int) {
        holder.updateData(items[position])
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun bindItemWithPayloads(holder: DailySignViewHolder, position: Int, payloads: MutableList<Any>) {
        // By default the RecyclerView base class forwards this call to the two-argument
        // onBindViewHolder, so bindItemAt fully rebinds the item before the payloads are applied.
        super.onBindViewHolder(holder, position, payloads)
        // Payloads of any other type are skipped, and an empty list leaves only the full bind.
        payloads.forEach {
            if (it is DailySignHolderBinder) {
                it.bindHolder(holder)
            }
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, payloads, getItemId(position))
    }
}
