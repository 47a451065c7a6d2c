/*
 * Wraps one article Item as a row of the tag-pack layout type. It gives the view holder the tag's
 * name, icon URL and follower-count text, and registers the bound view for exposure and click
 * reporting.
 */
package com.tencent.news.tag.cell.tagpack

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.text.StringUtil

class TagPackItem(val item: Item?) : ListItemHolder() {
    override fun getViewType(): Int {
        return TagLayoutIds.tagPackItem
    }
    /**
     * Each bind registers the view again as element em_item_article with the item's report params,
     * and turns on exposure and click reporting.
     */
    override fun onBindView(view: View) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_item_article")
            .setEnableExposure(true)
            .setClickReportAll(true)
            .putParams(ItemReportParams.getItemReportMap(item))
            .report()
    }
    override fun isVisible(): Boolean {
        return false
    }

    fun getTagName(): String? = item?.getTagInfoItem()?.name
    fun getIconUrl(): String? = item?.getTagInfoItem()?.tag_icon_url
    /**
     * Formats subCount and turns a null or blank result into null so no label shows; otherwise it
     * appends the follow suffix, so a formatted count X becomes "X人关注".
     */
    fun getSubCountText(): String? {
        return StringUtil.formatCount(item?.getTagInfoItem()?.subCount).orEmpty().ifBlank {
            null
        } ?.let { "${it}人关注" }
    }
}
