/*
 * Provides the UrlChecker service for inspecting URLs: it derives a file extension or base name
 * from a URL's file part, reads the host, hands schema filtering to UrlFilter, and decides whether
 * a host counts as reliable. The extension and name helpers both go through toFile, which wraps
 * the URL's file part in a File so that the last path segment supplies the name and extension.
 */
package com.tencent.news.webview.utils

import android.net.Uri
import com.tencent.news.api.UrlChecker
import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.config.ReliableUriKVConfig
import com.tencent.news.utils.text.StringUtil
import java.io.File
import java.net.URL

@Service(service = UrlChecker::class)
class UrlServiceImpl : UrlChecker {

    private fun toFile(url: String?): File? {
        if (url == null) {
            return null
        }
        var path = runCatching { URL(url).file }.getOrNull()
        return if (path.isNullOrEmpty()) {
            null
        } else {
            File(path)
        }
    }

    override fun getFileExt(url: String?): String? {
        val file = toFile(url)
        return file?.extension
    }

    fun getFileName(url: String?): String? {
        val file = toFile(url)
        var fileName = file?.name
        if (fileName?.contains(".").isTrue()) {
            return fileName?.substring(0, fileName.lastIndexOf("."))
        }
        return fileName
    }

    override fun getHost(url: String?): String? {
        if (url == null) return null
        return Uri.parse(url).host
    }


    override fun isFilterSchema(schema: String?, from: String?): Boolean {
        return UrlFilter.getInstance().isFilterSchema(schema, from)
    }

    /**
     * The checks run in order: a file URI host, a null host, or a null or empty download URL all
     * count as reliable. Otherwise the answer comes from the ReliableUriKVConfig config, and a
     * missing config gives false.
     */
    override fun isHostReliable(downloadUrl: String?, hostUrl: String?): Boolean {
        if (hostUrl != null && StringUtil.isFileUri(Uri.parse(hostUrl))) {
            return true
        }
        if (hostUrl == null) {
            return true
        }
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            return true
        }
        val config = WuWeiConfigs.getConfig(ReliableUriKVConfig::class.java)
        return config?.isReliable(hostUrl).isTrue()
    }
}
