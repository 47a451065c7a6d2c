/*
 * Wires a horizontal recycler view to a RecentTagAdapter that the controller owns, then pushes new
 * data into it. initListView must run first, because it sets the lateinit view, its layout manager
 * and the adapter. updateData then replaces the adapter's data and redraws every row.
 */
package com.tencent.news.tag.cell.recenttag

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.ui.view.BaseHorizontalRecyclerView

class RecentTagController(val context: Context) {

    private var adapter: RecentTagAdapter = RecentTagAdapter(context)
    private lateinit var tagListView: BaseHorizontalRecyclerView

    fun initListView(tagListView: BaseHorizontalRecyclerView) {
        this.tagListView = tagListView
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.tagListView.layoutManager = layoutManager
        this.tagListView.adapter = this.adapter
    }

    fun updateData(list:ArrayList<TagInfoItem>, item: Item, channelId: String) {
        this.adapter.setData(list, item, channelId)
        this.adapter.notifyDataSetChanged()
    }

}
