/*
 * Declares a router API whose default implementation HalleyDownloadManager notifies when it loads.
 */
package com.tencent.news.downloadhalley

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HalleyInitListener {
    fun onInitialized()
}
