/*
 * Holds the paging parameters for a history request and turns them into a key/value map through
 * toParams, whose keys match the property names.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class AigcHistoryRequestData : IKmmKeep {

    var agent_appid: String = "10001"

    var QIMEI36: String = ""

    var msg_create_time: Long = 0

    /**
     * Defaults to page 1.
     */
    var page: Int = 1

    /**
     * Defaults to 10 items per page.
     */
    var num: Int = DEFAULT_NUMBER

    fun toParams(): Map<String, Any> {
        return mapOf(
            "agent_appid" to agent_appid,
            "QIMEI36" to QIMEI36,
            "msg_create_time" to msg_create_time,
            "page" to page,
            "num" to num
        )
    }

    companion object {
        const val DEFAULT_NUMBER: Int = 10
    }
}
