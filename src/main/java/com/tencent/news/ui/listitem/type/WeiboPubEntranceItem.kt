/*
 * Models the entry cell for publishing a weibo post, with a detail-page view type, exposure
 * reporting on bind and visibility reported as false.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.report.auto.OtherCellTypeProvider

/**
 * 发微博入口item
 */
class WeiboPubEntranceItem(item: Item) : NewsListItem(item), OtherCellTypeProvider {

    override fun getViewType(): Int {
        return DetailLayoutIds.WEIBO_PUB_ENTRANCE_ITEM
    }


    override fun onBindView(view: View) {
        // Each bind tags the view with element id em_weibo_pub_entrance and reports it with
        // exposure enabled.
        ElementReporter.Builder()
                .setElementWithId(view, "em_weibo_pub_entrance")
                .setEnableExposure(true)
                .report()
    }

    override fun isVisible(): Boolean {
        return false
    }
}
