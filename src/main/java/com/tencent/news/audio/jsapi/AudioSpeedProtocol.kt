/*
 * Web protocol handler registered as changeAudioSpeed.
 */
package com.tencent.news.audio.jsapi

import com.tencent.news.audio.manager.AudioSpeedSetting
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol(name = "changeAudioSpeed")
class AudioSpeedProtocol : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // Ignores the JSON and the context, advances to the next speed setting, and never invokes
        // the callback.
        AudioSpeedSetting.nextSpeed()
    }
}
