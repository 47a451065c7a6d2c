/*
 * Declares the router API the download module uses for navigation intents, event reports, task
 * status and signature checks.
 */
package com.tencent.news.download.filedownload.interfaces

import android.content.Intent
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DownloadNavigator {
    fun getHomeIntent(): Intent
    fun getSettingsIntent(): Intent
    fun getDetailIntent(url: String): Intent
    fun onDownloadEvent(url: String, eventName: String)
    fun getTaskStatus(key: String): Int
    fun isCheckSignature(): Boolean
}
