/*
 * Implements ScrollEndListener for one catalogue section: when the scroll starts it highlights
 * that section's row in the expanded view's title grid, and when it ends it clears the highlight
 * and reports the index click.
 */
package com.tencent.news.tag.biz.thing.view

import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.tag.report.TagReporter

/**
 * 滚动到指定section后的回调
 */
class CatalogueScrollListener (
    private val view: NewsListCatalogueExpandedView,
    private val position: Int
): ScrollEndListener {
    override fun onStart() {
        val adapter = view.moduleTitleListAdapter
        adapter.setHighlightPosition(position)
        adapter.notifyItemChanged(position)
    }

    override fun onScrollEnd(isFound: Boolean) {
        val adapter = view.moduleTitleListAdapter
        // -1 clears the highlight, and redrawing the same position repaints the row that onStart
        // highlighted.
        adapter.setHighlightPosition(-1)
        adapter.notifyItemChanged(position)

        TagReporter.reportEventDetailIndexClick(view.chlid, view.reportItem)
    }
}
