/*
 * Decides whether a uri should be opened by another app rather than routed inside this one.
 */
package com.tencent.news.qnrouter.adapter

import android.content.Intent
import android.net.Uri
import com.tencent.news.utils.AppUtil

object UriJumpHelper {
    /**
     * 非 qqnews/http 链接且能由其他应用处理时, 视为外部跳转.
     */
    fun isExternalUri(uri: Uri?): Boolean {
        // A null uri, or one without a scheme, is never external.
        var scheme = uri?.scheme ?: return false
        // qqnews is matched case-sensitively, while any scheme whose lowercased form starts with
        // http is treated as internal.
        if (scheme == "qqnews") {
            return false
        } else {
            scheme = scheme.lowercase()
            if (scheme.startsWith("http")) {
                return false
            }
        }
        val packageName = AppUtil.getGlobalApplication().packageName
        val appPackage = resolvePackageName(uri)
        // The uri is external only when an activity resolves for it and that activity belongs to
        // another package. A resolution error counts as not external.
        return appPackage != null && appPackage != packageName
    }

    private fun resolvePackageName(uri: Uri?): String? {
        return try {
            Intent().also { it.data = uri }
                .resolveActivity(AppUtil.getGlobalApplication().packageManager)?.packageName
        } catch (t: Throwable) {
            null
        }
    }
}
