/*
 * Shows a list of Introduction entries in a RecyclerView, each row as an icon with separate day
 * and night image URLs plus a text line. setData replaces the backing list, onCreateViewHolder
 * inflates layoutId through create, and onBindViewHolder fills a row through bind, which also
 * reports the bind to EventCollector.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.net.Introduction
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.vip.VipResIdsB
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class NewDetailReminderItemAdapter(
    var context: Context,
    var layoutId: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<Introduction> = mutableListOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Both views are looked up lazily, but init reads icon at construction, so the inflated
        // layout must contain reminderIcon.
        val icon: AsyncImageView by lazy { view.findViewById(VipResIdsB.reminderIcon) }
        val desc: TextView by lazy { view.findViewById(VipResIdsB.reminderDesc) }

        init {
            icon.setSizeFromDimen(ResourceIds.D55, ResourceIds.D55, false)
            view.adaptView()
        }

        // SkinHelper gets both URLs, so the icon can follow the current skin mode.
        fun bind(reminderDescText: Introduction) {
            SkinHelper.loadImageWithBitmap(
                icon,
                reminderDescText.iconUrl, reminderDescText.iconNightUrl, null
            )
            desc.text = reminderDescText.content
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position reports layoutId as its type, so onCreateViewHolder receives the layout
     * resource as viewType and inflates it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because every holder this adapter hands out comes from create.
        bind(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return create(parent, viewType)
    }

    fun setData(description: List<Introduction>?) {
        // Null or empty input returns early and leaves the previously shown items in place.
        if (description.isNullOrEmpty()) {
            return
        }

        items.clear()
        items.addAll(description)
        // Only positions 0 to the new size minus one are signalled as changed.
        notifyItemRangeChanged(0, description.size)
    }

    fun bind(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun create(parent: ViewGroup, layoutId: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }
}
