/*
 * Adapter that shows a list of Item rows, all with one layout type. Callers set the channel id,
 * the module position, the click listener and the data through its setters. Binding wraps each
 * item in GenericNewsModel and reports its exposure. Clicks resolve to the item at the holder's
 * adapter position as read at click time.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VerticalVideoHorModuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<Item> = ArrayList()

    /**
     * Handed to each holder when it is created; a later setPosition call does not reach holders
     * that already exist.
     */
    private var position: Int = 0

    var channelId: String? = null

    private var onItemClickListener: ((Item?, View?, Int, Int) -> Unit)? = null

    private val exposureReporter = ListExposureReporter()

    override fun getItemViewType(position: Int): Int = NewsListResourceIds.verticalVideoHorModuleItemLayout

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as VerticalVideoHorModuleItemViewHolder, position)
    }

    fun bindItemViewHolder(holder: VerticalVideoHorModuleItemViewHolder, position: Int) {
        // An out-of-range position skips binding and exposure but still reports the bind event.
        items.getOrNull(position)?.let {
            val item = GenericNewsModel(it)
            item.setTitle(channelId)
            holder.bind(item, position, null)
            exposureReporter.reportExposure(holder.itemView, it)
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): VerticalVideoHorModuleItemViewHolder {
        val viewHolder = VerticalVideoHorModuleItemViewHolder(
            viewType.inflateView(parent),
            position
        )

        ViewUtils.setClickListenerWithArg(
            viewHolder.itemView,
            100,
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    EventCollector.getInstance().onViewClickedBefore(view)
                    onItemClickListener?.let {
                        // The position is read at click time rather than captured at creation, so
                        // a recycled holder reports its current row; NO_POSITION, such as during
                        // removal, drops the click.
                        val adapterPosition = viewHolder.adapterPosition
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // getOrNull lets the listener receive null if the data shrank after
                            // layout.
                            val clickItem = items.getOrNull(adapterPosition)
                            it.invoke(clickItem, viewHolder.itemView, adapterPosition, viewType)
                        }
                    }
                    EventCollector.getInstance().onViewClicked(view)
                }
            }
        )
        return viewHolder
    }

    /**
     * Nothing is notified here, so the caller must refresh the RecyclerView after replacing the
     * data.
     */
    fun setData(data: List<Item>) {
        items.clear()
        items += data
    }

    fun scheduleVisibleHolderRefresh(recyclerView: RecyclerView?, position: Int) {
        if (recyclerView == null) return

        // Posted to the dispatcher so the work runs later; only children attached at that moment
        // get the cover width update.
        TaskBridge.getDispatcher().post(Runnable {
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                if (holder is VerticalVideoHorModuleItemViewHolder) {
                    holder.updateCoverWidth(position)
                }
            }
            // Rebinds every row after the visible holders' widths change.
            notifyDataSetChanged()
        })
    }

    fun setOnItemClickListener(listener: (Item?, View?, Int, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setPosition(position: Int) {
        this.position = position
    }
}
