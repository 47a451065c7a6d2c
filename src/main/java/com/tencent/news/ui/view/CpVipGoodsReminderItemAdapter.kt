/*
 * Shows a horizontal row of Introduction entries, each an icon plus a line of text, in a
 * RecyclerView whose row layout is the resource id passed in as viewType. The constructor works
 * out the total width left for the row once, and onCreateViewHolder splits that width evenly when
 * there are at most three entries, falling back to a fixed dimension otherwise. setData replaces
 * the list and notifies the adapter. onBindViewHolder fills each holder and then reports the bind
 * to EventCollector.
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
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.windowsize.getScreenWidth
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CpVipGoodsReminderItemAdapter(val context: Context, val viewType: Int) : RecyclerView.Adapter<CpVipGoodsReminderItemAdapter.ViewHolder>() {

    /**
     * Total width for the whole row, not the width of one item; it is set only in init.
     */
    private var itemWidth = 0f
    private val items = mutableListOf<Introduction>()

    init {
        // Width left for the items: screen width minus the margins and paddings on both sides
        itemWidth = getScreenWidth(context).toFloat() - DimenUtils.getDimen(ResourceIds.pageMargin) * 2 - DimenUtils.getDimen(ResourceIds.itemPadding) * 2
    }

    override fun getItemCount(): Int = items.size
    /**
     * Every position gets the same type, and that value is inflated as a layout id in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = viewType

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val icon: AsyncImageView by lazy { v.findViewById<AsyncImageView>(VipResIdsB.reminderIcon) }
        private val desc: TextView by lazy { v.findViewById<TextView>(VipResIdsB.reminderDesc) }

        init {
            icon.setSizeFromDimen(ResourceIds.reminderIconSize, ResourceIds.reminderIconSize, false)
            TextSizeHelper.applyTextSizeLevel(desc, 3)
        }

        fun bind(data: Introduction) {
            SkinHelper.loadImageWithBitmap(icon, data.iconUrl, data.iconNightUrl, null)
            desc.text = data.content
        }
    }

    override fun onBindViewHolder(h: ViewHolder, position: Int) {
        h.bind(items[position])
        EventCollector.getInstance().onRecyclerBindViewHolder(h, position, getItemId(position))
    }

    override fun onCreateViewHolder(p: ViewGroup, viewType: Int): ViewHolder {
        // Up to three items share the available width evenly, otherwise a fixed width is used
        val itemWidth = if (items.size <= 3) (itemWidth * 1f / itemCount).toInt() else DimenUtils.getDimenInt(ResourceIds.reminderItemWidth)
        // Inflating against the parent without attaching it gives the view non-null layout params,
        // so the width can be overridden here.
        val view = LayoutInflater.from(context).inflate(viewType, p, false).run {
            val params = layoutParams
            params.width = itemWidth
            layoutParams = params
            this
        }
        return ViewHolder(view)
    }

    /**
     * A null or empty list is ignored, so the entries already shown stay on screen; otherwise the
     * new list fully replaces the old one.
     */
    fun setData(list: List<Introduction>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        items.clear()
        items.addAll(list)
        notifyItemRangeChanged(0, list.size)
    }
}
