/*
 * Binds a TagSelectModule into an optional title and rows of tag cells, two cells per row.
 * onBindContent sets the title and then calls refreshView. refreshView drops module items whose
 * "tag724_tag_is_select" extra equals 1. If nothing is left, it shows the empty view; otherwise
 * bindTagRows reuses existing rows, adds missing ones through addRow and removes extra rows. Each
 * cell gets the holder's page context when its row is created, and gets the module position and
 * its index in the filtered list on every bind.
 */
package com.tencent.news.biz.tagselect.list

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.biz.tagselect.page.Tag724SelectPage
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

class TagSelectViewHolder(view: View, private val pageContext: Tag724SelectPage.PageContext) : BaseViewHolder<TagSelectModule>(view) {

    private var title: TextView
    private var emptyView: TextView
    /**
     * Rebuilt by each refreshView call; the indices passed to cells point into this filtered list,
     * not into moduleItems.
     */
    private var items = mutableListOf<Item>()
    private var container: LinearLayout

    init {
        title = view.findViewById(ResIds.tagTitle)
        emptyView = view.findViewById(Biz724IdRes.emptyViewId)
        container = view.findViewById(ResIds.tagContainer)
    }

    override fun onBindContent(item: TagSelectModule?) {
        // A null item fails this check, so the else branch shows the title with null text.
        if (item?.position == 0) {
            if (title.visibility != View.GONE) {
                title.visibility = View.GONE
            }
        } else {
            title.text = item?.item?.title
            if (title.visibility != View.VISIBLE) {
                title.visibility = View.VISIBLE
            }
        }
        refreshView()
    }

    val moduleItems: List<Item>
        get() {
            // Returns an empty list when no module is bound or it has no module item list.
            return getData2()?.item?.moduleItemList ?: emptyList()
        }

    // Each row holds two tags; rows beyond the needed count are removed.
    fun bindTagRows() {
        val childCount = container.childCount
        // Rounds up. For example, 5 items give (5+1)/2 = 3 rows, and the third row's right cell is
        // hidden because index 5 is missing.
        val rowCount = (items.size + 1) / 2

        for (rowIndex in 0 until rowCount) {
            val rowView = ViewUtils.getChildAtIndex(container, rowIndex)
            // A missing row means the container is short. addRow appends at the end, so the new
            // row lands at rowIndex.
            val (left, right) = if (rowView == null) {
                addRow()
            } else {
                (ViewUtils.getChildAtIndex(rowView, 0) as? Tag724SelectTagView) to (ViewUtils.getChildAtIndex(rowView, 1) as? Tag724SelectTagView)
            }
            val leftIndex = rowIndex * 2
            // leftIndex is always within range because rowIndex < rowCount.
            left?.setData(items[leftIndex], data.position, leftIndex)
            val rightIndex = leftIndex + 1
            if (right != null) {
                val item = items.getOrNull(rightIndex)
                if (item == null) {
                    right.visibility = View.INVISIBLE
                } else {
                    right.visibility = View.VISIBLE
                    right.setData(item, data.position, rightIndex)
                }
            }
        }

        // Removing from the end keeps earlier indices stable. For example, 4 existing rows and 2
        // needed removes index 3 and then index 2.
        for (rowIndex in childCount - 1 downTo rowCount) {
            ViewUtils.removeViewAtIndex(container, rowIndex)
        }
    }

    fun addRow(): Pair<Tag724SelectTagView, Tag724SelectTagView> {
        val row = inflateView(Cell724Ids.tagRowLayout, context, null, false)
        val left = row.findViewById<Tag724SelectTagView>(Biz724IdRes.leftTagId)
        val right = row.findViewById<Tag724SelectTagView>(Biz724IdRes.rightTagId)

        left.bindPageContext(pageContext)
        right.bindPageContext(pageContext)

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(row, LinearLayout.LayoutParams(-1, -2))
        return Pair(left, right)
    }

    fun refreshView() {
        items = moduleItems.filterNot {
            (it.getExtraData("tag724_tag_is_select") as? Int) == 1
        }.toMutableList()
        if (items.isEmpty()) {
            // Visibility is changed only when it differs, which avoids setting the same value
            // again.
            if (emptyView.visibility != View.VISIBLE) {
                emptyView.visibility = View.VISIBLE
            }
            if (container.visibility != View.GONE) {
                container.visibility = View.GONE
            }
        } else {
            if (emptyView.visibility != View.GONE) {
                emptyView.visibility = View.GONE
            }
            if (container.visibility != View.VISIBLE) {
                container.visibility = View.VISIBLE
            }
            bindTagRows()
        }
    }
}
