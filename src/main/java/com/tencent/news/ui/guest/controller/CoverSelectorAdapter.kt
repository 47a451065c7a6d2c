/*
 * Shows cover themes in a RecyclerView and tracks which single position is selected. setData
 * replaces the list, the selection and the callback, then redraws every row. Binding marks the row
 * whose position equals selectedIndex. A click moves the selection, redraws the affected rows and
 * passes the theme URL to the callback. getSelectedItem reads the current choice back from the
 * same list and index.
 */
package com.tencent.news.ui.guest.controller

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.ui.guest.cell.CoverViewHolder
import com.tencent.news.user.model.UserCoverSelectorData
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CoverSelectorAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    @JvmField
    val context: Context

    @JvmField
    val themeList = mutableListOf<UserCoverSelectorData>()
    @JvmField
    var selectedIndex = -1
    @JvmField
    var onThemeSelected: ((url: String) -> Unit)? = null

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cellHolder: CoverViewHolder = holder as CoverViewHolder
        bindItem(cellHolder, position)
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    // The view type is the item layout id, inflated in createItemViewHolder.
    override fun getItemViewType(position: Int): Int {
        return UserResIdsC.coverSelectorItemLayout
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<UserCoverSelectorData>, selectedIndex: Int, onThemeSelected: ((url: String) -> Unit)?) {
        themeList.clear()
        themeList.addAll(list)
        this.selectedIndex = selectedIndex
        this.onThemeSelected = onThemeSelected
        // A full refresh is used because the new list may differ in both size and content.
        notifyDataSetChanged()
    }

    fun getSelectedItem(): UserCoverSelectorData? {
        return CollectionUtils.safeGet(themeList, selectedIndex)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
        // viewType is the layout id from getItemViewType, so it is inflated directly; attachToRoot
        // is false because RecyclerView attaches the view itself.
        val inflateView: View = LayoutInflater.from(context).inflate(viewType, parent, false)
        return CoverViewHolder(inflateView)
    }

    @SuppressLint("RecyclerView")
    fun bindItem(holder: CoverViewHolder, position: Int) {
        val item: UserCoverSelectorData = themeList[position]
        holder.bindData(item.theme_preview, item.theme_name)
        holder.refreshSelectStatus(selectedIndex == position)
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // Both the old and the new rows are notified so each rebinds with the right select
            // state. For example, moving from 2 to 5 redraws rows 2 and 5, while clicking the
            // already selected row 3 notifies row 3 twice.
            val prev = selectedIndex
            this@CoverSelectorAdapter.selectedIndex = position
            notifyItemChanged(prev)
            notifyItemChanged(selectedIndex)
            item.theme_url?.let { it -> onThemeSelected?.invoke(it) }
            EventCollector.getInstance().onViewClicked(v)
        })
        // getItemId is not overridden here, so RecyclerView's default id is reported.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }
}
