/*
 * A RecyclerView adapter that shows each string of a fixed list in a view inflated from one layout
 * resource and reports clicks to an optional listener. The layout id doubles as the view type, so
 * onCreateViewHolder inflates that id directly. Each bind sets the item_title text and wraps the
 * click between the report collector's before and after calls.
 */
package com.tencent.news.ui.listitem.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.res.R
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class StringListAdapter(private var context: Context, private var items: List<String>, private var layoutRes: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemClickListener: ((position: Int, view: View) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returning layoutRes gives a single view type whose value is the layout to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder = holder as ItemViewHolder, position)
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        val text = items[position]
        holder.setTitleText(text)
        // The click handler is replaced on every bind, so it carries the position from the most
        // recent bind.
        holder.itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            itemClickListener?.invoke(position, holder.itemView)
            EventCollector.getInstance().onViewClicked(it)
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun createItemViewHolder(parent: ViewGroup, layoutResId: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        return ItemViewHolder(itemView)
    }

    fun setItemClickListener(listener: ((position: Int, view: View) -> Unit)?) {
        itemClickListener = listener
    }

    class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun setTitleText(text: String) {
            // A layout without item_title is left unchanged.
            itemView.findViewById<TextView>(R.id.item_title)?.text = text
        }
    }
}
