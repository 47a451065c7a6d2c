/*
 * The list model for the "last read" insert bar. When bound, it reports an element with exposure
 * and click reporting under the item's UUID. isVisible always returns false for this model.
 */
package com.tencent.news.ui.listitem

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class LastReadBarModel(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int {
        return NewsListResourceIds.news_list_item_last_read
    }

    override fun onBindView(view: View) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_insert_bar")
            .putParam("bar_name", "last_read_refresh")
            .setUniqueId(item.articleUUID)
            .setEnableExposure(true)
            .setClickReportAll(true)
            .report()
    }

    override fun isVisible(): Boolean = false
}
