package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Binds the "show more" row; a click shows every item of the module.
 */
class FollowTagExpandViewHolder2(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val expandTextView: TextView = view.findViewById(ResIds.oa)
    private val expandContainer: LinearLayout = view.findViewById(ResIds.U7)

    override fun onBindContent(listItem: ListItemHolder) {
        bindExpandItem(listItem as FollowTagExpandItem)
    }

    private fun bindExpandItem(expandItem: FollowTagExpandItem) {
        // Exposure is reported on every bind, both for the row and for the expand element.
        ListExposureReporter(false, false).reportExposure(itemView, expandItem.item)
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(expandContainer, "em_expand")
            .setEnableExposure(true)
            .setClickReportAll(true)
            .setUniqueId(buildExposureKey(expandItem.item, expandItem.position))
            .report()

        // Falls back to the fixed "show more" text when the module has no wording, or its wording
        // is empty.
        var title = "展示更多"
        if (expandItem.item?.getNewsModule()?.wording?.isNotEmpty() == true) {
            title = expandItem.item.getNewsModule()?.wording ?: title
        }
        expandTextView.text = title

        expandContainer.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                onExpandClick()
            }
        })
        // Only clicks on the row itself are passed to the collector; they do not expand the list.
        itemView.setOnClickListener { view -> reportViewClick(view) }
    }

    // Clicks on the cell itself are only reported.
    private fun reportViewClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onExpandClick() {
        expandAll()
    }

    private fun expandAll() {
        // Returns silently unless the handler's adapter is a NewsListView.
        val adapter = (itemLogic as? ListItemHost)?.listAdapter as? NewsListView ?: return
        val item = (currentData as? FollowTagExpandItem)?.item
        val module = item?.getNewsModule()
        // Lifts the limit so that the whole module is shown.
        module?.showNum = Int.MAX_VALUE
        adapter.reloadItems()
    }

    /**
     * Example: the data key, the item's exposure key and "_3" are joined and hashed with MD5, so
     * the same item at another position gets its own id.
     */
    private fun buildExposureKey(item: Item?, position: Int): String {
        return StringUtil.md5OfString(
            dataKey + ItemStaticMethod.getExposureKey(item) + "_$position"
        )
    }

}
