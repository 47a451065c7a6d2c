/*
 * Displays a list of channel titles and keeps one index marked as selected. setChannels filters
 * the incoming channels, replaces the list, stores the selection listener and refreshes
 * everything. bindItem styles each row by comparing its position with selectedPosition, sets the
 * title and installs a click handler. Clicking another row moves the selection, redraws the old
 * and new rows, then passes the new index to the listener. Each click is wrapped in EventCollector
 * before and after calls, and binding is reported to it too.
 */
package com.tencent.news.tag.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

import rx.functions.Action2

/**
 * The viewType given here is a layout resource id; getItemViewType returns it for every position
 * and createItemViewHolder inflates it directly.
 */
class TagModuleTitleListAdapter(
    private var context: Context,
    private var viewType: Int
) : RecyclerView.Adapter<TagModuleTitleListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, on first use.
         */
        private val titleView by lazy { itemView.findViewById<TextView>(TagViewIds.tagViewId080) }

        fun setSelected(isSelected: Boolean) = applyStyle(isSelected, titleView, itemView)

        fun setTitle(title: String) {
            titleView.setText(title)
        }

        /**
         * Bold text and the background resource tell a selected row from an unselected one.
         */
        private fun applyStyle(isSelected: Boolean, titleView: TextView, itemView: View) {
            if (isSelected) {
                SkinHelper.setTextColorRes(titleView, AttrRes2.attrGroup4Sub6)
                titleView.paint.isFakeBoldText = true
                SkinHelper.setViewBackgroundRes(itemView, ResIdsPrimary.resId2130905663)
            } else {
                SkinHelper.setTextColorRes(titleView, AttrRes2.attrGroup4Sub6)
                titleView.paint.isFakeBoldText = false
                SkinHelper.setViewBackgroundRes(itemView, ResIdsPrimary.resId2130905664)
            }
        }
    }

    private var channelInfos = mutableListOf<ChannelInfo>()

    /**
     * Index into channelInfos, starting at 0; setChannels does not reset it when a new list is
     * loaded.
     */
    private var selectedPosition = 0
    private var bindCallback: Action2<Int, ViewHolder>? = null
    private var onItemSelectedListener: ((Int) -> Unit)? = null
    private var pageSkinRes: PageSkinRes? = null

    override fun getItemCount(): Int {
        return channelInfos.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bindItem(holder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = createItemViewHolder(parent, viewType)

    fun setBindCallback(callback: Action2<Int, ViewHolder>?) {
        bindCallback = callback
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        // The callback runs before the default styling, so setSelected and setTitle below
        // overwrite any title text, color, weight or background it applies.
        bindCallback?.call(position, holder)

        holder.setSelected(position == this.selectedPosition)
        // Falls back to an empty title when the lookup yields null.
        val title = CollectionUtils.getOrNull(channelInfos, position)?.channelName ?: ""
        holder.setTitle(title)
        holder.itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // Clicking the row that is already selected only reports the click events.
            if (selectedPosition != position) {
                // selectPosition stores the new index and returns the old one, so this redraws the
                // previously selected row; for example, moving from 2 to 5 redraws row 2 and then
                // row 5, and the listener receives 5.
                notifyItemChanged(selectPosition(position))
                notifyItemChanged(position)
                onItemSelectedListener?.invoke(selectedPosition)
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, this.getItemId(position))
    }

    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    fun setChannels(channels: List<ChannelInfo>, onSelectionChanged: (Int) -> Unit) {
        this.pageSkinRes = pageSkinRes

        // Only channels that have both a name and a key are shown
        val filterChannelInfos = channels.filter { !it.channelName.isNullOrEmpty() && !it.channelKey.isNullOrEmpty() }
        // An empty filtered result returns early, leaving the previous channels and listener in
        // place.
        if (filterChannelInfos.isEmpty()) return

        this.channelInfos.clear()
        this.channelInfos.addAll(filterChannelInfos)
        this.onItemSelectedListener = onSelectionChanged
        notifyDataSetChanged()
    }

    // Updates the selection and returns the previously selected position
    fun selectPosition(position: Int): Int {
        // With selection 1, selectPosition(3) stores 3 and returns 1; passing the current index
        // returns it unchanged. No rows are notified here, so callers must redraw them.
        val currentSelection = this.selectedPosition
        if (this.selectedPosition != position) {
            this.selectedPosition = position
        }
        return currentSelection
    }

    fun getSelectedPosition() = selectedPosition
}
