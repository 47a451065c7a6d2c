package com.tencent.news.redirect.utils

import android.net.Uri
import android.text.TextUtils

/**
 * 有声电台相关 scheme 重定向小工具，统一处理 configUrl 的拼装与来源归一化。
 */
object AudioRedirectUtils {

    fun normalizeSource(from: String?): String? {
        return when (from) {
            "tingting", "album_rank", "my_audio" -> "hippy"
            else -> from
        }
    }

    fun withAudioConfig(from: String?, uri: Uri): Uri {
        return when (from) {
            "tingting", "album_rank", "my_audio" -> {
                val id = toNewsRadioId(from)
                if (!TextUtils.isEmpty(id)) {
                    appendConfigUrl(uri, id)
                } else {
                    uri
                }
            }
            else -> uri
        }
    }

    private fun buildConfigParam(originalUri: Uri, pageId: String?): String {
        val hippyUri = buildHippyPageUrl(pageId)
        // Without a query, the page URL stands alone. Otherwise the original query is joined after
        // "&", giving e.g. "...&pageId=news_radio_album_my&from=my_audio".
        val query = originalUri.query ?: return hippyUri
        return StringBuilder(hippyUri)
            .append("&")
            .append(query)
            .toString()
    }

    fun buildHippyPageUrl(pageId: String?): String {
        return Uri.Builder()
            .scheme("http")
            .authority("hippy")
            .appendQueryParameter("resId", "hippy_audio")
            .appendQueryParameter("component", "QNAudio")
            .appendQueryParameter("pageId", pageId)
            .build()
            .toString()
    }

    private fun toNewsRadioId(from: String?): String? {
        return when (from) {
            "tingting" -> "news_radio_dolphinzt"
            "album_rank" -> "news_radio_album_ranking"
            "my_audio" -> "news_radio_album_my"
            else -> null
        }
    }

    private fun appendConfigUrl(original: Uri, id: String?): Uri {
        // appendQueryParameter encodes the combined string, so its "&" and "=" characters stay
        // inside the single configUrl value instead of becoming new parameters of the outer link.
        return original.buildUpon()
            .appendQueryParameter("configUrl", buildConfigParam(original, id))
            .build()
    }
}
