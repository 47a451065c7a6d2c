/*
 * Registers a detail action service whose action-dialog request builds a new capture detail page.
 * It hands the page the item, channel and optional detail, then registers the caller's load
 * callback. The data is set before the callback is registered.
 */
package com.tencent.news.ui.capture.services

import android.content.Context
import com.tencent.news.detail.interfaces.DetailActionApi
import com.tencent.news.detail.interfaces.DetailLifecycleListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.capture.webview.CaptureDetailPage

@Service
class CaptureDetailService : DetailActionApi {
    override fun showActionDialog(
        context: Context,
        item: Item,
        channel: String,
        detail: SimpleNewsDetail?,
        callback: (DetailLifecycleListener, Boolean) -> Unit
    ) {
        CaptureDetailPage(context).apply {
            setData(item, channel, detail)
            setWhenViewLoaded(callback)
        }
    }
}
