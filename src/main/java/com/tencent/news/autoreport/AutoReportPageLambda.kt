/*
 * Function object that adds the item's auto-report data to a PageReportBuilder; a null item leaves
 * the builder unchanged.
 */
package com.tencent.news.autoreport

import com.tencent.news.autoreport.PageReport.PageReportBuilder
import com.tencent.news.core.list.api.ListApiItem

internal class AutoReportPageLambda(val item: ListApiItem?) : (PageReportBuilder) -> Unit {
    override fun invoke(builder: PageReportBuilder) {
        this.item?.let { builder.addParams(it.getAutoReportData()) }
    }
}
