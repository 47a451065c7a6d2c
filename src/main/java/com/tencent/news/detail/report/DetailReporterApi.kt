/*
 * Routed API that reports show and click events for a news item. Click reports also carry a
 * channel and an optional click key and extra string.
 */
package com.tencent.news.detail.report

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DetailReporterApi {
    fun reportShow(context: Context, item: Item)
    fun reportClick(
        context: Context,
        item: Item,
        channel: String,
        clickKey: String?,
        extra: String?
    )
}
