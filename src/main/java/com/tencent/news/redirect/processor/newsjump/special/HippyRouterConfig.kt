package com.tencent.news.redirect.processor.newsjump.special

import com.tencent.news.utils.file.FileUtil2
import org.json.JSONObject

/**
 * Lazily parses "hippy/hippy_router.json" from assets and looks up, for a type key, the "htmlUrl"
 * of the first object in that key's array.
 */
internal object HippyRouterConfig {
    var config: JSONObject? = null
    fun getHtmlUrl(type: String): String? {
        loadConfig()
        // Yields null if the key, its array, the first element or a non-blank htmlUrl is absent.
        return config?.optJSONArray(type)?.optJSONObject(0)?.optString("htmlUrl")?.takeIf { !it.isNullOrBlank() }
    }

    private fun readConfigFile(): String? {
        return FileUtil2.readAssetUtf8("hippy/hippy_router.json")
    }

    private fun loadConfig() {
        if (config == null) {
            // An unreadable asset leaves config null, so the read is tried again on the next call.
            val text = readConfigFile() ?: return
            config = JSONObject(text)
        }
    }
}
