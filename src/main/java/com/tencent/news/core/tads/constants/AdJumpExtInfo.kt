package com.tencent.news.core.tads.constants

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra data of a jump action (ext_info); a WeChat link needs [username].
 */
@Serializable
class AdJumpExtInfo : BaseKmmModel() {
    var appid: String? = null
    var username: String? = null
    var token: String? = null

    @SerialName("trace_data")
    var traceData: String? = null
}
