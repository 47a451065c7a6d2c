/*
 * Hippy list adapter that sends a view report for its parent list after each data-set change. Item
 * view types come unchanged from the base adapter.
 */
package com.tencent.news.hippy.ui.view

import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.views.list.HippyListAdapter
import com.tencent.mtt.supportui.views.recyclerview.RecyclerView
import com.tencent.news.hippy.framework.report.QNHippyReport

class ReportingListAdapter(listView: RecyclerView?, context: HippyEngineContext?) : HippyListAdapter(listView, context) {
    override fun getItemViewType(position: Int): Int {
        val res = super.getItemViewType(position)
        return res
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // The report goes out after the base refresh, once for each notifyDataSetChanged call.
        QNHippyReport.reportView(mParentRecyclerView)
    }
}
