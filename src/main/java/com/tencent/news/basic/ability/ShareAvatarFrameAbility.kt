/*
 * Launches a poster share of an avatar frame for the shareAvatarFrame protocol, which is flagged
 * to run on the UI thread. handle needs a context and a "shareInfo" object carrying four non-empty
 * URLs, checked in a fixed order. It stops at the first missing value with an error or a
 * null-parameter callback naming it. The URLs are stored as extra data on a new Item, which is
 * handed to PosterShareLauncher.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.view.poster.PosterShareLauncher
import org.json.JSONObject

@Protocol(name = "shareAvatarFrame", uiThread = true)
class ShareAvatarFrameAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val context = abilityContext?.context
        if (context == null) {
            callbackError("context is null", callback)
            return
        }
        val shareInfo = params.optJSONObject("shareInfo")
        if (shareInfo == null) {
            callbackNullParam("shareInfo", callback)
            return
        }

        // optString returns an empty string for an absent key, so each check catches a missing URL
        // as well as an empty one. Only the first failing key is reported.
        val headUrl = shareInfo.optString("head_url")
        if (headUrl.isNullOrEmpty()) {
            callbackNullParam("head_url", callback)
            return
        }
        val frameUrl = shareInfo.optString("avatar_frame_url")
        if (frameUrl.isNullOrEmpty()) {
            callbackNullParam("avatar_frame_url", callback)
            return
        }
        val posterUrl = shareInfo.optString("poster_url")
        if (posterUrl.isNullOrEmpty()) {
            callbackNullParam("poster_url", callback)
            return
        }
        val avatarUrl = shareInfo.optString("share_url")
        if (avatarUrl.isNullOrEmpty()) {
            callbackNullParam("share_url", callback)
            return
        }

        // The keys are renamed on the way: poster_url is stored as share_avatar_bg_url, and
        // share_url as share_avatar_url.
        val item = Item()
        item.putExtraData("share_avatar_head_url", headUrl)
        item.putExtraData("share_avatar_frame_url", frameUrl)
        item.putExtraData("share_avatar_bg_url", posterUrl)
        item.putExtraData("share_avatar_url", avatarUrl)
        PosterShareLauncher.sharePoster(context, item)
        // Success is reported as soon as sharePoster returns.
        callbackSuccess(callback)
    }
}
