/*
 * Finds the HTML template package through the resource hub and hands its local directory to
 * callers. findResource answers for one known package id, and the path and version helpers build
 * on it. loadResource passes an already loaded package to the callback at once and then asks the
 * hub for an update. Otherwise it fetches the package and reports back through ResLoadListener.
 * getResourceDir swaps in a debug template directory when that debug flag is on.
 */
package com.tencent.news.newsdetail.resources

import com.tencent.news.log.LogFacade
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.storage.dir.app.AppDir
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.debug.DebugFlags
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResHub
import com.tencent.rdelivery.reshub.api.ResLoadError

object HtmlResManager {
    /**
     * Any other name yields null without touching the hub.
     */
    fun findResource(resName: String): ResHubItem? {
        return when (resName) {
            "com.tencent.news.html" -> resolveHub().loadResource(resName)
            else -> null
        }
    }

    fun getResourcePath(resName: String): String? = findResource(resName)?.let { getResourceDir(it) }

    fun getResourceVersion(resName: String): Int? = findResource(resName)?.getVersion()?.toInt()

    fun loadResource(resName: String, callback: (success: Boolean, path: String) -> Unit) {
        val hub = resolveHub()
        val item = hub.loadResource(resName)
        if (item != null) {
            callback.invoke(true, getResourceDir(item))
            // The update is requested only after the callback has already run with the existing
            // copy.
            hub.updateResource(resName, null)
        } else {
            downloadResource(hub, resName, callback)
        }
    }

    fun downloadResource(hub: ResHub, resName: String, callback: (success: Boolean, path: String) -> Unit) {
        hub.fetchResource(resName, ResLoadListener(callback))
    }

    class ResLoadListener(private val callback: (success: Boolean, path: String) -> Unit) : LoadCallback {
        override fun onComplete(success: Boolean, results: ResHubItem?, error: ResLoadError) {
            if (!success) {
                LogFacade.error("HtmlResHub", "Load Res Fail. Error: ${error.code()}, ${error.message()}")
            }

            // Success needs a hub success, a non-null item and a non-empty path; a missing path
            // becomes an empty string.
            callback.invoke(
                success && null != results && !results.getResPath().isNullOrEmpty(),
                results?.getResPath() ?: ""
            )
        }

    }

    fun getResourceDir(res: ResHubItem): String = if (AppUtil.isDebugMode() && DebugFlags.isSimpleNewsHtmlEnabled) {
        (AppStorageExport.getAppDir("html").addSegment("template") as AppDir).toPath().getDataDir()
    } else {
        res.getResPath() ?: ""
    }
}
