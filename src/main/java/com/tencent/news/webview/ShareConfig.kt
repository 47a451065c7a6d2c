/*
 * Builds, once on first access, a map from share host to ShareDataConfig, taken from the remote
 * "web_share_white_list" array. Later changes to that remote value are not picked up.
 */
package com.tencent.news.webview

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.GsonUtils
import java.util.HashMap

object ShareConfig {
    private val configHashMapDelegate by lazy {
        parseConfig(hashMapOf())
    }

    private fun parseConfig(hashMap: HashMap<String, ShareDataConfig>): HashMap<String, ShareDataConfig> {
        // If the key is missing or holds no array, the result is an empty map, and that empty map
        // is cached.
        val jsonArray = RDConfig.getData("web_share_white_list")?.getJSONArrayValue() ?: return hashMap
        for (index in 0 until jsonArray.length()) {
            val configStr = jsonArray.optString(index)
            if (!TextUtils.isEmpty(configStr)) {
                val config: ShareDataConfig? = GsonUtils.fromJson(configStr, ShareDataConfig::class.java)
                // The first entry for a host wins. Blank strings, entries that parse to null and
                // entries without a host are dropped.
                if (config != null && !StringUtil.isEmpty(config.shareUrlHost) && !hashMap.containsKey(config.shareUrlHost)) {
                    hashMap[config.shareUrlHost] = config
                }
            }
        }
        return hashMap
    }


    val configHashMap: HashMap<String, ShareDataConfig>
        get() = configHashMapDelegate
}
