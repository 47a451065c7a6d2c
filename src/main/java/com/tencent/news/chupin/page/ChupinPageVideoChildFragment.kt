/*
 * Lays out a three-column grid list. When the page view is created, prepareList sets up the
 * pull-refresh list, and setupGridLayout attaches a GridLayoutManager and a spacing decoration to
 * it. initDislikeHandler stores a ChupinItemFactory as feedbackPresenter. computeSpanSize later
 * reads each item and its sub type from that presenter to size the grid cells.
 */
package com.tencent.news.chupin.page

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.chupin.adapter.ChupinItem
import com.tencent.news.chupin.adapter.ChupinItemFactory
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.res.ResourceIds
import kotlin.math.max

open class ChupinPageVideoChildFragment : GlobalListComponentFragment() {

    companion object {}

    override fun onPageCreateView() {
        super.onPageCreateView()
        prepareList()
    }

    /**
     * The factory is built only when no presenter exists, so repeat calls keep the first presenter
     * and its handler.
     */
    override fun initDislikeHandler() {
        if (feedbackPresenter == null) {
            val adapter = ChupinItemFactory(channel)
            feedbackPresenter = adapter
            adapter.handler = dislikeHandler
        }
    }

    // Items that are not ChupinItem take the whole row; others span by their sub type (at least 1)
    private fun computeSpanSize(position: Int): Int {
        val item = feedbackPresenter?.getItem(position)
        if (item !is ChupinItem) {
            // 3 equals the grid's span count, so such items, or any position when no presenter is
            // set, fill a full row.
            return 3
        }
        val subType = feedbackPresenter?.getItemSubType(position) ?: 1
        // A sub type of 0 or below becomes 1; a sub type of 2 takes two of the three columns.
        return max(subType, 1)
    }

    private fun setupGridLayout() {
        // Without a list view, the method returns before anything is configured.
        val recyclerView = pullRefreshRecyclerView ?: return
        recyclerView.isVerticalScrollBarEnabled = false

        val sideMargin = ResourceIds.listSideMargin
        ViewUtils.setLeftMarginFromDimen(recyclerView, sideMargin)
        ViewUtils.setRightMarginFromDimen(recyclerView, sideMargin)

        val layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return computeSpanSize(position)
                }
            }
        }

        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DimenUtils.getDimen(ResourceIds.gridSpacing),
                DimenUtils.getDimen(ResourceIds.gridTopSpacing)
            )
        )
        recyclerView.setLayoutManager(layoutManager)
    }

    private fun prepareList() {
        pullRefreshRecyclerView.setShowBaseComplete(false)
        setupGridLayout()
        pullRefreshRecyclerView.setHasFooter(true)
    }

    private class GridSpacingItemDecoration(
        private var spanCount: Int,
        private var spacing: Int,
        private var topEdgeSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * The column comes from the adapter position alone, not from the span sizes. With spacing
         * 30, columns 0, 1 and 2 get left/right offsets of 0/20, 10/10 and 20/0, so every gap
         * between two neighbouring cells adds up to 30.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            val row = position / spanCount

            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            // Positions 0 to 2 form row 0 and get topEdgeSpacing; later rows get spacing.
            if (row > 0) {
                outRect.top = spacing
            } else {
                outRect.top = topEdgeSpacing
            }

            outRect.bottom = spacing
        }
    }
}
