/*
 * A frame layout that shows a titled two-column grid of tag-pack items. The constructor inflates
 * the panel layout into itself and sets up the grid's layout manager and spacing. Each setData
 * call builds a new adapter, sends item clicks to the tapped item's channel, loads the list and
 * attaches it. setTitle and setVisible change only the title text and the container's visibility.
 */
package com.tencent.news.tag.cell.tagpack

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.list.framework.logic.GridSpacingDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.view.DimenUtils

class TagPackPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Looked up lazily on the first setTitle, after init has already inflated the layout.
     */
    private val title: TextView by lazy { findViewById(ResIds.title) }
    private var containerView: View? = null
    private var recyclerView: RecyclerViewEx
    private var adapter: TagPackAdapter? = null
    /**
     * The layout manager and the spacing decoration both use this value, so column count and gaps
     * match.
     */
    private val spanCount: Int
        get() = 2

    init {
        LayoutInflater.from(context).inflate(TagLayoutIds.tagPackPanel, this, true)
        containerView = findViewById(ResIds.container)
        recyclerView = findViewById<RecyclerViewEx>(TagViewIds.tagPackRecyclerView).apply {
            layoutManager = GridLayoutManager(context, spanCount)
            addItemDecoration(GridSpacingDecoration(spanCount, DimenUtils.getDimensionPixelSize(ResourceIds.gridItemSpacing), false))
        }
    }

    fun setData(dataList: List<Item>, channel: String?) {
        // Every call builds a new adapter that replaces the previous one rather than updating it.
        val adp = TagPackAdapter(channel, TagPackViewHolderFactory())
        val ctx = context
        adp.setItemClickAction { viewHolder, item ->
            if (item !is TagPackItem) return@setItemClickAction
            RouterFacade.requestForItemChannel(ctx, item.item, channel).jump()
        }
        // The list is loaded and refreshed from position 0 before the adapter is attached to the
        // grid.
        adp.addListAndPrepare(dataList).refreshInternal(0, false)

        adapter = adp
        recyclerView.adapter = adapter
        this.adapter?.notifyDataSetChanged()
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setVisible(v: Int) {
        containerView?.visibility = v
    }
}
