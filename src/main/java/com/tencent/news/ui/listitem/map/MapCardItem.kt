/*
 * List model for the map card: both behaviors are LowPriorityBehavior, the view type is the map
 * layout id, binding registers em_map element reporting, and isVisible always returns false.
 */
package com.tencent.news.ui.listitem.map

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class MapCardItem(item: Item?) : NewsListItem(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int = com.tencent.news.news.list.R.layout.news_item_common_map

    /**
     * Exposure is enabled, but clicks are not all reported; the parameters match the holder's
     * exposure call.
     */
    override fun onBindView(view: View) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_map")
            .setClickReportAll(false)
            .setEnableExposure(true)
            .putParams(hashMapOf("pg_article_type" to "116"))
            .report()
    }

    override fun isVisible(): Boolean {
        return false
    }
}
