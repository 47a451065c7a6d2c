/*
 * Serializable feedback request body carrying an app id, session, item id, action and an optional
 * list of reasons.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AigcFeedBackRequestData : IKmmKeep {

    var agent_appid: String = "10001"

    var sessionid: String? = ""

    /**
     * Serialized under the JSON key "id", not "idStr".
     */
    @SerialName("id")
    var idStr: String? = ""

    var action: String? = ""

    var details: List<Reason>? = null
}
