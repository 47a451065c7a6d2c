/*
 * Shows the select page's top tags in a grid, or an empty view when there are none. initAndRefresh
 * stores the page context, registers this view in the page's service hub under the
 * TagSelectTopListener key, and then calls refresh. refresh copies the tags from selectService
 * into the list, switches which of the two views is visible, and notifies the adapter. The adapter
 * reads that same list, so tags only appear after initAndRefresh has supplied a context.
 */
package com.tencent.news.biz.tagselect.top

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.tencent.news.biz.tagselect.page.Tag724SelectPage
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.search.GridLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 精选顶部标签卡片
 */
class Tag724SelectTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TagSelectTopListener {
    private var pageContext: Tag724SelectPage.PageContext? = null
    /**
     * Cleared and refilled in place, never reassigned, so the adapter always reads this same
     * instance.
     */
    private var list = mutableListOf<TopItemData>()

    private val adapter = TagItemAdapter()
    private val gridLayout: GridLayout
    private val emptyView: View

    init {
        inflateView(Cell724Ids.TAG_TOP_LAYOUT, context, this, true)
        gridLayout = findViewById(Biz724IdRes.TAG_GRID)
        emptyView = findViewById(Biz724IdRes.TAG_EMPTY)
        gridLayout.setAdapter(adapter)
    }

    private fun updateList() {
        // If the context is unset or any service in the chain is null, the list becomes empty and
        // refresh shows the empty view.
        val tags = pageContext?.serviceHub?.selectService?.getTopTags() ?: emptyList()
        list.clear()
        list.addAll(tags)
    }

    fun initAndRefresh(pageContext: Tag724SelectPage.PageContext) {
        pageContext.serviceHub.registerService(TagSelectTopListener::class.java, this)
        // Must be set before refresh, because updateList reads it to fetch the tags.
        this.pageContext = pageContext
        refresh()
    }

    fun refresh() {
        updateList()

        if (list.isEmpty()) {
            if (emptyView.visibility != VISIBLE) {
                emptyView.visibility = VISIBLE
            }
            if (gridLayout.visibility != GONE) {
                gridLayout.visibility = GONE
            }
        } else {
            if (emptyView.visibility != GONE) {
                emptyView.visibility = GONE
            }
            if (gridLayout.visibility != VISIBLE) {
                gridLayout.visibility = VISIBLE
            }
            // Only the non-empty branch notifies the adapter, so a list that empties leaves the
            // hidden grid's items stale.
            adapter.notifyDataSetChanged()
        }
    }

    class TopItemData(val index: Int, extraGridLinesCount: Int, val item: Item)

    inner class TagItemAdapter : BaseAdapter() {
        override fun getCount() = list.size
        override fun getItem(position: Int) = list.getOrNull(position)
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A convertView is reused only if it is a Tag724SelectTopItemView; any other type gets
            // a fresh view.
            var view = if (convertView is Tag724SelectTopItemView) {
                convertView
            } else null
            if (view == null) {
                view = Tag724SelectTopItemView(context).also {
                    // The page context is bound only when a view is created, so recycled views
                    // keep the context they were first given.
                    pageContext?.let { ctx -> it.bindPageContext(ctx) }
                }
            }
            view.setData(list[position])
            // Reports the original convertView, which can be null, rather than the view actually
            // returned.
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position))
            return view
        }
    }
}
