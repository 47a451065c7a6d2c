/*
 * Downloads the bytes at a URL and saves them to the media store under a type and file name. The
 * request's bytes parser writes the file and sends success or error. DownloadCallback reports only
 * network errors and cancellation, so each outcome is reported from one of those two places.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.file.MediaFileUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

/**
 * 下载媒体文件并保存
 * 入参:
 * - {String} url
 * - {String} type 媒体类型
 * - {String} name 目标文件名，为空时取url中的文件名
 *
 * 出参：
 * - {}
 * ```json
 * // 成功
 * // code: 0
 * {}
 * ```
 */
@Protocol(name = "downloadMedia")
class DownloadMediaAbility : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val decoupleReq = json

        // url and type are required; when either is missing, hasRequiredKeys has already answered
        // the callback, so the handler just returns.
        if (!decoupleReq.hasRequiredKeys(callback, "url", "type")) {
            return
        }

        val url = decoupleReq.optString("url")
        val type = decoupleReq.optString("type")
        var name = decoupleReq.optString("name")
        // optString gives an empty string for a missing name, which falls back to the file name
        // taken from the URL.
        if (name.isEmpty()) {
            name = StringUtil.getFileName(url)
        }

        TNRequest.get<Any>(url)
            .bytesParser { writeMediaFile(type, name, callback, it) }
            .response(DownloadCallback(callback))
            .build()
            .start()
    }

    companion object {
        /**
         * Runs as the request's bytes parser, so the saving happens once the body arrives, before
         * any success handling by the response callback.
         */
        private fun writeMediaFile(type: String, name: String, callback: (Map<String, Any?>) -> Unit, bytes: ByteArray) {
            if (!MediaFileUtil.saveToMediaStore(bytes, type, name)) {
                callbackError("write media failed", callback)
            } else {
                callbackSuccess(callback)
            }
        }
    }
}
