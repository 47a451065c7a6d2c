/*
 * Looks up share settings by matching a URL's host against the whitelist hosts in ShareConfig.
 * getShareConfig returns the first matching entry, or a default ShareDataConfig when there is no
 * host or no match. isValidShareUrl only reports whether any entry matches.
 */
package com.tencent.news.webview

import android.net.Uri
import com.tencent.news.utils.text.StringUtil

object ShareConfigManager {

    @JvmStatic
    fun getShareConfig(url: String?): ShareDataConfig {
        val shareHost = Uri.parse(StringUtil.nullToEmpty(url)).host ?: return ShareDataConfig()

        // The keys come from a HashMap, so when several keys match the host, which entry is
        // returned is not fixed.
        ShareConfig.configHashMap.keys.forEach {
            if (matchesHost(shareHost, it)) {
                return ShareConfig.configHashMap[it] ?: ShareDataConfig()
            }
        }

        return ShareDataConfig()
    }

    /**
     * 检测是否是分享白名单中的地址
     */
    @JvmStatic
    fun isValidShareUrl(url: String): Boolean {
        // A URL with no host, such as an empty or relative one, is rejected.
        val host = Uri.parse(StringUtil.nullToEmpty(url)).host ?: return false
        return ShareConfig.configHashMap.keys.any { matchesHost(host, it) }
    }

    /**
     * Comparisons ignore case. ".qq.com" matches "news.qq.com" and "qq.com". "qq.com" matches
     * "qq.com" and "news.qq.com" but not "fakeqq.com", because a suffix match needs the dot.
     */
    private fun matchesHost(host: String, configHost: String): Boolean {
        if (configHost.isEmpty()) return false
        if (configHost.startsWith(".")) {
            return host.endsWith(configHost, ignoreCase = true) ||
                host.equals(configHost.substring(1), ignoreCase = true)
        }
        return host.equals(configHost, ignoreCase = true) ||
            host.endsWith(".$configHost", ignoreCase = true)
    }
}
