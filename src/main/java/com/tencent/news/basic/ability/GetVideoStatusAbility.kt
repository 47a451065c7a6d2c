/*
 * Answers getVideoStatus with the video id and a play state for the player registered against the
 * calling context.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.kkvideo.playlogic.PlayerRegistry
import org.json.JSONObject

@Protocol(name = "getVideoStatus")
class GetVideoStatusAbility: ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        callback.invoke(buildStatusMap(abilityContext))
    }

    /**
     * Unwraps the ability's context before looking the player up in PlayerRegistry; a null ability
     * context or a null context skips the lookup and gives the no-player result.
     */
    fun buildStatusMap(abilityContext: AbilityContext?): Map<String, Any?> {
        val context = abilityContext?.context
        val player = if (abilityContext != null && context != null) PlayerRegistry.findByContext(HippyUtils.unwrapContext(context)) else null

        return hashMapOf(
            "videoId" to (player?.vid ?: ""),
            "status" to "${when(player?.playerStatus) {
                4 -> "play"
                5 -> "pause"
                6 -> "stop"
                else -> "unPlay"
            }}"
        )
    }
}
