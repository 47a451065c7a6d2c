/*
 * Validates a content object holding an image url and a width and height, then shows an
 * introduction dialog at those sizes in the caller's context.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.framework.list.model.topic.RankIntroduceDialog
import org.json.JSONObject

/**
 * 显示tips弹窗
 * 入参：
 * - {Dialog} content
 * ```json
 * {
 *     "content":{
 *         "url":"圖片連結",
 *         "w":332,
 *         "h":425
 *     }
 * }
 * ```
 *
 * 返回参数说明：
 * - {}
 * ```json
 * // 成功
 * // code: 0
 * {}
 * ```
 */
@Protocol(name = "showTipsDialog", uiThread = true)
class ShowTipsDialogAbility : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val content = json.optJSONObject("content")
        // A missing or non-object content ends with an error before any field is read.
        if (content == null) {
            callbackError("empty content", callback)
            return
        }

        val url = content.optString("url")
        // optInt gives 0 for a missing or non-numeric w or h, and that 0 is passed on as the size.
        val w = content.optInt("w")
        val h = content.optInt("h")
        val ctx = context?.context

        // A blank url or a missing context is rejected. The error text includes the url, which may
        // be empty.
        if (url.isNullOrBlank() || ctx == null) {
            callbackError("invalid params:$url", callback)
            return
        }

        // Each builder setter returns the dialog, so the size and url are set in order before
        // show.
        RankIntroduceDialog()
            .setWidthDp(w)
            .setHeightDp(h)
            .setUrl(url)
            .show(ctx)
        callbackSuccess(callback)
    }
}
