/*
 * Loads the news-top mode page config from remote data and caches it on first use. Only the first
 * element of the JSON array is parsed. A missing key, an empty string or a null parse result
 * yields a default NewsTopModePageConfig.
 */
package com.tencent.news.utils

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig

object NewsTopModeConfig {
    private val remoteConfig: Lazy<NewsTopModePageConfig> = lazy {
        loadPageConfig()
    }

    fun getRemoteConfig() = remoteConfig.value
    private fun loadPageConfig(): NewsTopModePageConfig {
        // The first element must itself be a JSON string; optString returns empty when that
        // element is missing.
        val config = RDConfig.getData("news_top_mode_config")?.getJSONArrayValue()?.run {
            val value: String = optString(0)
            if (!TextUtils.isEmpty(value)) {
                GsonUtils.fromJson(value, NewsTopModePageConfig::class.java)
            } else {
                null
            }
        }
        return config ?: NewsTopModePageConfig()
    }
}
