/*
 * List item that wraps an Item as a tag recommendation row. TagRecommendRegister creates it, its
 * view type makes the same register build a TagRecommendViewHolder2, and binding attaches element
 * reporting under the id em_tag_rec.
 */
package com.tencent.news.tag.biz.TagRecommend

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ItemSpaceBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.ui.listitem.ItemReportParams

class TagRecommendItem(item: Item?) : NewsListItem(item) {

    init {
        setBehavior(
            ItemSpaceBehavior()
        )
        setSecondaryBehavior(
            ItemSpaceBehavior()
        )
    }

    /**
     * Enables exposure reporting and turns off click-report-all, with parameters taken from the
     * wrapped item.
     */
    override fun onBindView(newView: View) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(newView, "em_tag_rec")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .putParams(ItemReportParams.getItemReportMap(item))
            .report()
    }

    override fun isVisible(): Boolean {
        return false
    }

    /**
     * Must equal the view type TagRecommendRegister.createViewHolder checks, or that factory
     * returns no holder.
     */
    override fun getViewType(): Int {
        return TagResourceIdsA.tagRecommendLayout
    }
}
