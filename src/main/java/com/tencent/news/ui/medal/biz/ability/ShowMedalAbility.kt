/*
 * Handles the showMedal protocol. It reads medal info from the JSON, requires a non-blank lottie
 * URL, and hands both to the medal share flow on the current alive activity.
 */
package com.tencent.news.ui.medal.biz.ability

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.basic.ability.getMedalInfo
import com.tencent.news.ui.medal.utils.MedalShareUtils
import org.json.JSONObject

/**
 * 展示勋章-showMedal
 */
@Protocol(name = "showMedal")
class ShowMedalAbility : ProtocolHandler {

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val info = json.getMedalInfo() ?: return callbackNullParam("medalInfo", callback)
        // A blank URL counts as missing. The callback is only invoked on these two error paths;
        // the success path never calls it.
        val lottieUrl = info.lottieUrl?.takeIf { it.isNotBlank() } ?: return callbackNullParam("medalInfo.lottieUrl", callback)

        val currentActivity = ActivityMonitor.getCurrentAliveActivity()

        // The lottie URL is passed as the share source argument. shareMedal logs an error and
        // returns if there is no alive activity.
        MedalShareUtils.shareMedal(currentActivity, info, lottieUrl)
    }
}
