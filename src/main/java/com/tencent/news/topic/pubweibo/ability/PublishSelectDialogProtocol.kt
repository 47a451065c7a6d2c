/*
 * Handles the showPublishSelectDialog protocol by opening the topic selection through
 * PublishUtil.openTopicSelect inside runOnMainThread.
 */
package com.tencent.news.topic.pubweibo.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.extension.runOnMainThread
import com.tencent.news.topic.pubweibo.utils.PublishUtil

import org.json.JSONObject

@Protocol(name = "showPublishSelectDialog")
class PublishSelectDialogProtocol : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityCtx: AbilityContext?
    ) {
        runOnMainThread {
            PublishUtil.openTopicSelect()
        }
    }
}
