/*
 * Task input for a token request: a token type and a reqId, on top of the fields inherited from
 * TaskData.
 */
package com.tencent.news.videoupload.api.gettoken

import com.tencent.news.videoupload.api.taskdata.TaskData

class GetTokenTaskData() : TaskData() {
    private var tokenType: String? = ""
    private var reqId: String? = ""

    fun getTokenType(): String? {
        return tokenType
    }

    fun setTokenType(type: String?) {
        this.tokenType = type
    }

    fun getReqId(): String? {
        return reqId
    }

    fun setReqId(id: String?) {
        this.reqId = id
    }
}
