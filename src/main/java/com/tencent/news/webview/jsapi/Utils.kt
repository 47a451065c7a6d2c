/*
 * Holds two JS API helpers. One checks an article type against a comma-separated blocklist read
 * from remote config. The other parses a JSON string into a ShortCutInfo, giving null when the
 * input is blank, malformed or incomplete.
 */
package com.tencent.news.webview.jsapi

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.share.model.pojo.ShortCutInfo
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

internal fun isForbidSetShareArticle(articleType: String): Boolean {
    if (StringUtil.isEmpty(articleType)) {
        return false
    }
    val typeStr =
        RDConfig.getString("forbid_set_share_article_type", "102")
    if (StringUtil.isEmpty(typeStr)) {
        return false
    }
    // Matching is exact with no trimming, so a config of "101, 102" gives the entries "101" and "
    // 102", and type "102" would not match.
    for (type in typeStr.split(",")) {
        if (articleType == type) {
            return true
        }
    }
    return false
}

internal fun String?.transToShortCutData(): ShortCutInfo? {
    if (this == null || this.isBlank()) return null
    // runCatching turns a JSONObject parse failure into a null result instead of an exception.
    return runCatching {
        val json = JSONObject(this)
        val id = json.optString("id") ?: ""
        val icon = json.optString("icon") ?: ""
        val desc = json.optString("desc") ?: ""
        val title = json.optString("name") ?: ""
        val url = json.optString("scheme") ?: ""
        // Description may be empty; id, name, icon and scheme must all be present, or the result
        // is null.
        if (StringUtil.allNotEmpty(id, title, icon, url)) {
            // Arguments go in constructor order, so desc comes before icon, and the JSON "name"
            // and "scheme" fields fill title and url.
            ShortCutInfo(id, desc, icon, title, url)
        } else {
            null
        }
    }.getOrNull()
}
