/*
 * Binds a cell that links to a tag's page. The title wraps the item's title in a fixed template.
 * Exposure is reported both for the whole view and for the detail container, and a throttled tap
 * on the container opens the route for the item.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ClickThrottleUtils

class FollowTagDetailViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val titleTextView: TextView = view.findViewById(ResIds.oa)
    private val detailContainer: LinearLayout = view.findViewById(ResIds.U7)

    override fun onBindContent(listItem: ListItemHolder) {
        bindDetailItem(listItem as FollowTagDetailItem)
    }

    private fun bindDetailItem(detailItem: FollowTagDetailItem) {
        // A null item or title leaves the quotes empty.
        titleTextView.text =
            "去\"${StringUtil.nullToEmpty(detailItem.item?.title)}\"标签查看更多"
        ListExposureReporter(false, false).reportExposure(itemView, detailItem.item)
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(detailContainer, "em_detail")
            .setEnableExposure(true)
            .setClickReportAll(true)
            .setUniqueId(buildExposureKey(detailItem.item, detailItem.position))
            .report()

        detailContainer.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                RouterFacade.requestForItem(this@FollowTagDetailViewHolder.context, detailItem.item).open()
            }
        })
    }

    /**
     * Hashes dataKey, the item's exposure key and the position into an MD5 id; for example,
     * dataKey "k", exposure key "e" and position 3 give the MD5 of "ke_3", so the same item at two
     * positions gets distinct ids.
     */
    private fun buildExposureKey(item: Item?, position: Int): String {
        return StringUtil.md5OfString(
            dataKey + ItemStaticMethod.getExposureKey(item) + "_$position"
        )
    }

}
