/*
 * Serves web requests from locally stored offline resource packages instead of the network.
 * interceptRequest is the entry point. It checks a remote switch and accepts only GET requests
 * whose path has a MIME type known from its extension. findOfflineFile then looks for the file in
 * the URL's own package and falls back to the common package. Inside a package, the file name is
 * host plus path with "/" replaced by "__". A hit comes back as a WebResHolder with status 200,
 * open CORS headers and a stream on the file.
 */
package com.tencent.news.web

import android.webkit.MimeTypeMap
import androidx.annotation.WorkerThread
import com.tencent.news.config.rdelivery.RDConfig
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Locale

object WebOfflineInterceptor2 {

    private fun isOfflineEnabled(): Boolean {
        // The switch counts as on when no remote value overrides the default.
        val enabled = RDConfig.getSwitch("web_offline_config", true)
        return enabled
    }

    private fun getMimeType(url: String): String? {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        if (ext.isNullOrBlank()) {
            return null
        }
        return try {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase(Locale.ROOT))
        } catch (_: Throwable) {
            null
        }
    }

    // 先查该 URL 配置的资源包，未命中时再查公共资源包
    private fun findOfflineFile(url: String, fileName: String): File? {
        val resId = WebResOfflineConfig.getResIdByUrl(url)
        val isPreset = WebResOfflineConfig.isOfflineQuery(url)
        // URLs with neither a package id nor an isOfflineQuery match never reach the common
        // package.
        if (resId.isNullOrEmpty() && !isPreset) {
            return null
        }

        if (!resId.isNullOrEmpty()) {
            val targetFile = findFileInResHub(resId, fileName)
            if (targetFile != null) {
                logHit("命中Web离线资源[$resId]：$fileName -> $targetFile")
                return targetFile
            }
        }

        // Reached both when the URL's own package lacks the file and when only isOfflineQuery
        // matched.
        val commonKey = getCommonResKey()
        val targetFile = findFileInResHub(commonKey, fileName)
        if (targetFile != null) {
            logHit("命中Web离线资源[$commonKey]：$fileName -> $targetFile")
        }
        return targetFile
    }

    private fun findFileInResHub(resKey: String, fileName: String): File? {
        val item = WebResHubLoader.getResource(resKey) ?: return null
        // Returns null if the package is not loaded or has no path; takeIf also rejects missing
        // files and directories.
        val targetFile = File(item.getResPath() ?: return null, toSafeFileName(fileName))
        return targetFile.takeIf { it.isFile }
    }

    // 文件名由 host + path 组成，其中 "/" 替换为 "__"
    private fun toSafeFileName(url: String): String {
        return buildCacheKey(url).replace("/", "__")
    }

    @WorkerThread
    fun interceptRequest(url: String, path: String, method: String): WebResHolder? {
        if (!isOfflineEnabled()) {
            return null
        }

        if (method != "GET") {
            return null
        }

        // Only the extension matters, so a path ending in ".css" gives "text/css", while a path
        // with no extension returns null.
        val mimeType = getMimeType(path) ?: return null
        if (mimeType.isBlank()) {
            return null
        }

        val targetFile = findOfflineFile(url, path) ?: return null

        val headers = mapOf(
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Allow-Headers" to "Content-Type"
        )

        // The stream is opened here and handed to the WebResHolder, so closing it is left to
        // whoever consumes the holder.
        val ins = BufferedInputStream(FileInputStream(targetFile))
        return WebResHolder(
            mimeType,
            "UTF-8",
            200,
            "OK",
            headers,
            ins
        )
    }

    private fun logHit(message: String) {
    }
}
