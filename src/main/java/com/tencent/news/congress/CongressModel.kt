/*
 * One config row holding display strings and a comma-separated list of event ids, with checks of
 * whether an id, or the id in an item's match scheme, is in that list.
 */
package com.tencent.news.congress

import android.net.Uri
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.config.BaseWuWeiConfig
import org.json.JSONException
import org.json.JSONObject

class CongressModel() : BaseWuWeiConfig.WuWeiConfigRow() {

    companion object {
        private const val serialVersionUID: Long = -178343473468L
    }

    var background: String? = ""

    var event_ids: String? = ""

    var default_vice_title: String? = ""

    var title_prefix: String? = ""


    fun hitTarget(cmsId: String?): Boolean {
        if (cmsId.isNullOrEmpty()) return false
        return this.event_ids?.let {
            // The entries are split on commas without trimming, so with event_ids "a,b", "b" hits
            // but " b" does not.
            event_ids?.split(",")?.contains(cmsId)
        } ?: false
    }

    fun hitTarget(item: Item?): Boolean {
        // The jumpinfo query parameter is parsed as JSON and its id field checked; bad JSON gives
        // null and a missing id an empty string, both false.
        if (item?.matchInfo == null || item.matchInfo.scheme == null) return false
        return hitTarget(
            getJsonObject(
                Uri.parse(item.matchInfo.scheme)
                    .getQueryParameter("jumpinfo")
            )?.optString("id")
        )
    }

    private fun getJsonObject(jumpInfo: String?):JSONObject? {
        if (jumpInfo == null) return null
        try {
            return JSONObject(jumpInfo)
        } catch (e: JSONException) {
            return null
        }
    }
}
