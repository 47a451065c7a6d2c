/*
 * Sends an item's report map for this view through ElementReporter.reportClick.
 */
package com.tencent.news.autoreport

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ItemReportParams

fun View.reportItemExposure(item: Item) {
    ElementReporter.reportClick(this, ItemReportParams.getItemReportMap(item))
}
