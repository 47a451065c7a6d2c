/*
 * Declares what an H5 page host must provide: its context, load progress, current URL, back-button
 * exit behavior, and the download-state events it inherits.
 */
package com.tencent.news.h5

import android.content.Context
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener

interface H5PageView : DownloadStateListener {
    fun getContext(): Context
    fun onProgressChanged(progerss: Int)
    fun setBackBtnExitAction(exit: Boolean)
    fun getCurrentUrl(): String?
    fun addAppId(appId: String?, size: Int)
    fun unbindExitActionToBackBtn()
    fun bindExitActionToBackBtn()
    fun setReturnBtnExitStyle(exit: Boolean)

}
