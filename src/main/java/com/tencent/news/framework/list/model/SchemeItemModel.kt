/*
 * Backs the articleEndEntranceLayout entry made by ArticleEndEntranceRegister: binding reports the
 * view as element em_scheme with exposure enabled, carrying the item's scheme and scene_type, and
 * isVisible always returns false.
 */
package com.tencent.news.framework.list.model

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.default_listitems.DefaultListItemIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class SchemeItemModel(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return DefaultListItemIds.articleEndEntranceLayout
    }

    override fun onBindView(view: View) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_scheme")
            .setEnableExposure(true)
            .putParam("scheme_url", item?.scheme)
            .putParam("scheme_type", item?.scene_type)
            .report()
    }

    override fun isVisible() = false
}
