/*
 * Declares a router API for binding a click action to a view and starting a file download with
 * optional auto-open.
 */
package com.tencent.news.down.api.interfaces

import android.view.View
import com.tencent.news.qnrouter.annotation.Api
import rx.functions.Action0

@Api
interface DownloadUiBridge {
    fun bindViewAction(view: View?, onClick: Action0?)

    fun startDownload(url: String, saveDir: String, fileName: String, autoOpen: Boolean)
}
