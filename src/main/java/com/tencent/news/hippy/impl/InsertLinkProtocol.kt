/*
 * Handles the insertLink ability call by reading label, link, cmsid and clientMarkPoint from the
 * body and wrapping them in an InsertLinkModel. The model is published on the default RxBus as an
 * InsertLinkEvent. The caller gets a success callback right after publishing, with nothing about
 * who received the event.
 */
package com.tencent.news.hippy.impl

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.pubarticle.model.InsertLinkModel
import com.tencent.news.rx.RxBus
import org.json.JSONObject

@Protocol(name = "insertLink")
class InsertLinkProtocol : ProtocolHandler {
    override fun handle(body: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        val label = body.optString("label")
        val link = body.optString("link")
        val cmsId = body.optString("cmsid")
        val clientMarkPoint = body.optString("clientMarkPoint")
        // The constructor order is label, cmsId, link, clientMarkPoint, which differs from the
        // read order above, so keep it when editing.
        val model = InsertLinkModel(label, cmsId, link, clientMarkPoint)
        RxBus.getDefault().publish(InsertLinkEvent(model))
        callback.callbackSuccess()
    }
}
