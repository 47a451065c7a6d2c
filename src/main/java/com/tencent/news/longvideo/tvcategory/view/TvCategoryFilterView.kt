/*
 * Builds a vertical stack of rows that scroll sideways, one RecyclerView per filter line, and
 * keeps one selected chip per row. setData sizes the stack through init, then hands each line to
 * its row's ListAdapter. Rows are rebuilt only when the line count changes; otherwise the existing
 * adapters are refilled in place. Tapping an unselected chip updates that adapter's selectedId,
 * rebinds the row and passes a snapshot of every row, together with from, to the SelectListener.
 * channelId and from are read at bind or click time, so later changes to them apply to later binds
 * and clicks.
 */
package com.tencent.news.longvideo.tvcategory.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.inflateView
import com.tencent.news.longvideo.tvcategory.root.TvFilterItem
import com.tencent.news.longvideo.tvcategory.root.TvFilterOneLine
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoLayoutIds
import com.tencent.news.video.VideoResIds
import kotlin.jvm.JvmOverloads

class TvCategoryFilterView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, style:Int = 0) :LinearLayout(context, attributes, style){

    interface SelectListener{
        fun onSelected(from:String, data:FilterViewData)
    }

    /**
     * Null until setSelectListener is called; clicks still change the selection but notify nobody.
     */
    private var selectListener:SelectListener? = null
    /**
     * Filled in row order by init. A row whose layout has no filter list gets no entry, so this
     * can hold fewer adapters than there are rows.
     */
    @VisibleForTesting
    val listAdapters = mutableListOf<TvCategoryFilterView.ListAdapter>()

    var channelId:String = "news_news_top"
    var from = "list"

    init {
        orientation = VERTICAL
    }

    private fun addOneLine(){
        // Attaches the inflated row as the last child, which lets getListView find it by the loop
        // index.
        inflateView(VideoLayoutIds.tvFilterLine, context, this, true)
    }

    /**
     * Returns the filter list inside the row at that child index, or null when either the child or
     * the list is absent.
     */
    private fun getListView(index:Int):RecyclerView?{
        val centerView = ViewUtils.getChildAtIndex(this, index)
        return centerView?.findViewById(ResIds.filterList)
    }


    /**
     * Copies each adapter's items into a new list, so later setLine calls do not alter the
     * snapshot's lists.
     */
    private fun getCurrentSelected():FilterViewData{
        val list = mutableListOf<TvFilterOneLine>()
        listAdapters.forEach {
            val oneLineFilter = mutableListOf<TvFilterItem>()
            oneLineFilter.addAll(it.items)
            // The column is taken from this adapter's own line; a missing column becomes empty.
            list.add(TvFilterOneLine(it.column ?:"", oneLineFilter, it.selectedId))
        }
        return FilterViewData(list)
    }

    fun init(size:Int){
        // A size of 0 hides the view, and it also clears old rows when adapters still exist.
        visibility = if(size > 0) View.VISIBLE else View.GONE
        // Rebuilds only on a count change: calling with 3 when three adapters exist keeps the rows
        // and their adapters, and setData then just refills them.
        if(size != listAdapters.size){
            listAdapters.clear()
            removeAllViews()
            repeat(size){
                addOneLine()
                getListView(it)?.let { listView ->
                    with(LinearLayoutManager(context)){
                        orientation = LinearLayoutManager.HORIZONTAL
                        listView.layoutManager = this
                    }
                    val listAdapter = ListAdapter()
                    listView.adapter = listAdapter
                    listAdapters.add(listAdapter)
                }
            }
        }
    }

    fun setData(data:FilterViewData){
        // Must run first so that listAdapters holds an adapter for each line before the lines are
        // handed over.
        init(data.list.size)
        // Lines with no matching adapter are skipped by getOrNull.
        data.list.forEachIndexed { index: Int, filterOneLine: TvFilterOneLine ->
            listAdapters.getOrNull(index)?.setLine(filterOneLine)
        }
    }

    fun getSelectListener(): SelectListener? {
        return selectListener
    }

    fun setSelectListener(selectListener: SelectListener?) {
        this.selectListener = selectListener
    }

    inner class ListAdapter:RecyclerView.Adapter<ItemViewHolder>(){
        val items = mutableListOf<TvFilterItem>()
        var selectedId:String? = null
        var column:String? = null

        /**
         * Replaces the row's items and selection wholesale. A null item list leaves the row empty,
         * and a selectId that matches no item leaves every chip unselected.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setLine(line:TvFilterOneLine){
            column = line.column
            items.clear()
            items.addAll(line.oneLineFilter ?: mutableListOf())
            selectedId = line.selectId
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return createItemHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            bindItem(holder, position)
        }

        private fun createItemHolder(parent: ViewGroup, viewType: Int):ItemViewHolder{
            val item = LayoutInflater.from(parent.context).inflate(VideoLayoutIds.tvFilterItem, parent, false)
            return ItemViewHolder(item)
        }

        /**
         * Sets the name and highlight, and installs fresh click and exposure handlers each time a
         * chip is bound.
         */
        @SuppressLint("NotifyDataSetChanged")
         fun bindItem(holder: ItemViewHolder, position: Int){
            items.getOrNull(position)?.let {
                holder.run {
                    nameView.text = it.name
                    val itemId = items.getOrNull(position)?.id
                    // A chip is highlighted only when its id equals selectedId, and two null ids
                    // also count as equal.
                    holder.setSelected(selectedId == itemId)

                    holder.itemView.setOnClickListener { view ->
                        if(selectedId != itemId){
                            selectedId = itemId
                            // Rebinding the whole row is what clears the highlight on the
                            // previously selected chip.
                            notifyDataSetChanged()
                            // Sent after the rebind request and carries the selection of all rows,
                            // not just this one.
                            selectListener?.onSelected(from, getCurrentSelected())
                        }
                    }

                    // The exposure parameters carry channelId and the chip's name as the option
                    // id.
                    holder.itemView.reportExposureOnce("em_sort_option", false){ params ->
                        params.putParam("chl_id", channelId)
                        params.putParam("sort_option_id", it.name)
                    }
                }
            }
        }
    }

    class ItemViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        val nameView = itemView.findViewById<TextView>(ResIds.filterName)

        /**
         * Selected chips get a background and the attrGroup5 text color. Unselected ones drop the
         * background (resource 0) and use attrGroup4Sub6.
         */
        fun setSelected(isSelected: Boolean){
            if (isSelected) {
                SkinHelper.setViewBackgroundRes(nameView, VideoLayoutIds.videoBottomLayout)
                SkinHelper.setTextColorRes(nameView, AttrRes2.attrGroup5)
            } else {
                SkinHelper.setViewBackgroundRes(nameView, 0)
                SkinHelper.setTextColorRes(nameView, AttrRes2.attrGroup4Sub6)
            }
        }
    }
}
