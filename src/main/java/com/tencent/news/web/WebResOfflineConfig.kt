/*
 * Maps web URLs to offline resource ids, using a list read once from the remote key
 * web_offline_config, and detects URLs that ask for offline mode with qn_offline=1.
 */
package com.tencent.news.web

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.gson.GsonProvider2
import java.io.Serializable

object WebResOfflineConfig {

    private var offlineResList: List<OfflineRes>? = null

    init {
        val resListStr = RDConfig.getString("web_offline_config")
        // If parsing throws, the list stays null and getResIdByUrl returns null for every URL.
        kotlin.runCatching {
            offlineResList = GsonProvider2.getGson().fromJson(resListStr, object : TypeToken<List<OfflineRes>>() {}.type)
        }
    }

    fun getResIdByUrl(url: String): String? {
        // Compares cache keys rather than raw URLs, and the first matching entry wins.
        return offlineResList?.firstOrNull {
            buildCacheKey(it.webUrl) == buildCacheKey(url)
        }?.resId
    }

    fun isOfflineQuery(url: String): Boolean {
        // Input that cannot be parsed counts as false.
        return runCatching {
            Uri.parse(url).getQueryParameter("qn_offline") == "1"
        }.getOrDefault(false)
    }

    /**
     * 配置
     */
    data class OfflineRes(var webUrl: String = "", var resId: String = "") : Serializable
}
