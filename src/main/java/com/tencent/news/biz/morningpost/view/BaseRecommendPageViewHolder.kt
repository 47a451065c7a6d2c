/*
 * Base view holder whose item view hosts a vertical RecyclerView of Items; subclasses only supply
 * the card width through computeItemWidth. The init block wires the layout manager, a single edge
 * spacing decoration and the adapter, and fixes the item view width. setItems refills the adapter
 * with wrapped items, and bindChildItems reports exposure for the children currently attached.
 */
package com.tencent.news.biz.morningpost.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.morningpost.cell.MorningPostSpecialItem
import com.tencent.news.biz.morningpost.cell.MorningPostViewHolderFactory
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.decoration.EdgeSpacingDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.R
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder

abstract class BaseRecommendPageViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    @get:JvmName("listView")
    private val listView by lazy { itemView.findViewById<RecyclerView>(R.id.y1) }
    @get:JvmName("listAdapter")
    private val listAdapter by lazy { NewsListView("", MorningPostViewHolderFactory()) }
    /**
     * First read in init, so computeItemWidth runs inside the base constructor, before subclass
     * properties are initialized.
     */
    private val itemWidthLazy by lazy { computeItemWidth() }
    private var itemSpacing = getDimenPixels(com.tencent.news.biz_724.R.dimen.recommend_item_spacing)

    protected fun getItemSpacing() = itemSpacing

    protected fun getItemWidth() = itemWidthLazy

    protected abstract fun computeItemWidth(): Int

    protected fun getListAdapter() = listAdapter

    protected fun getListView() = listView

    init {
        listView.layoutManager = LinearLayoutManager(itemView.context)
        // Clearing first keeps exactly one EdgeSpacingDecoration on the list, even if decorations
        // were already attached.
        RecyclerViewHelper.removeAllItemDecorations(listView)
        listView.addItemDecoration(EdgeSpacingDecoration(getDimenFloat(R.dimen.r101), 0f, false))
        listView.adapter = listAdapter
        // Without existing params, a MATCH_PARENT by WRAP_CONTENT pair (-1, -2) is created; either
        // way only the width is replaced.
        itemView.layoutParams = (itemView.layoutParams ?: ViewGroup.LayoutParams(-1, -2)).also {
            it.width = getItemWidth()
        }
    }

    fun setItems(items: List<Item>, channel: String?) {
        // Cleared before replaceData, so items from a previous bind never remain.
        listAdapter.clearData()
        listAdapter.channel = channel
        listAdapter.replaceData(items.map {
            // Each Item is wrapped and given the channel as its title.
            MorningPostSpecialItem(it).apply { setTitle(channel) }
        })
    }

    fun bindChildItems() {
        // Each child is paired with its own adapter position, so scrolled lists report the shown
        // items.
        listView.children.forEach { view ->
            val position = listView.getChildAdapterPosition(view)
            // Children with no adapter position, such as ones being removed, are skipped.
            if (position == RecyclerView.NO_POSITION) return@forEach
            val reporter = ListExposureReporter()
            val item = listAdapter.getItem(position)
            // Items that are not a NewsListItem report exposure with a null item.
            val originalItem = (item as? NewsListItem)?.item
            reporter.reportExposure(view, originalItem)
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun bindPosition(position: Int) {
    }
}
