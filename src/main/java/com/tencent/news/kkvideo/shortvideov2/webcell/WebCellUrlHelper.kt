/*
 * Turns an item's URL into an http URL for a web cell and, when it gets one, dispatches it as a
 * WebCellSubPageArgs event.
 */
package com.tencent.news.kkvideo.shortvideov2.webcell

import android.net.Uri
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.UrlUtils
import org.json.JSONException
import org.json.JSONObject

object WebCellUrlHelper {
    private const val JUMP_INFO = "jumpinfo"
    private const val SCHEME_QQNEWS = "qqnews"

    @JvmStatic
    fun resolveUrl(item: Item): String {
        var url = item.url
        // An http URL is returned unchanged. Of the other schemes, only qqnews is unwrapped.
        if (UrlUtils.isHttpUrl(url)) {
            return url
        }

        if (Uri.parse(url).scheme != SCHEME_QQNEWS) {
            return ""
        }

        // The target sits inside the JSON value of the jumpinfo query parameter, under the key
        // url.
        var jumpInfo = UrlUtils.getQueryParam(item.url, JUMP_INFO)
        if (jumpInfo.isNullOrEmpty()) {
            return ""
        }

        // Malformed JSON in jumpinfo yields "".
        url = try {
            JSONObject(jumpInfo).optString("url", "")
        } catch (e: JSONException) {
            ""
        }
        // An unwrapped value that is not http also gives the empty result.
        if (url.isNotEmpty() && UrlUtils.isHttpUrl(url)) {
            return url
        }

        return ""
    }

    @JvmStatic
    fun dispatchWebCell(dispatcher: CareVideoDispatcher, item: Item): Boolean {
        var url = resolveUrl(item)
        // An empty result means no event is sent, and the method returns false.
        if (url.isEmpty()) {
            return false
        }
        WebCellSubPageArgs(url).dispatchEvent(dispatcher)
        return true
    }
}
