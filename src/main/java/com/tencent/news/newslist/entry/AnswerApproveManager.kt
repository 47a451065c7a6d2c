/*
 * Keeps a per-key approve flag in ApproveStateStore and sends answer-approve requests to the
 * server. The flag methods and approveAnswer are independent of each other: posting a request
 * neither sets nor clears a flag, so callers must update the flag themselves.
 */
package com.tencent.news.newslist.entry

import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.shareprefrence.ApproveStateStore
import com.tencent.renews.network.base.command.TNRequest

object AnswerApproveManager {
    fun hasFlag(key: String): Boolean {
        return ApproveStateStore.isApprovedUp(key)
    }

    fun setFlag(key: String) {
        ApproveStateStore.setApproved(key)
    }

    fun clearFlag(key: String) {
        ApproveStateStore.resetApproveState(key)
    }

    fun approveAnswer(answerId: String, approveType: String, operateType: String) {
        // Posts the current suid and the three arguments as body parameters to the
        // v1/answer/approve path under rHost; no response handler is attached here.
        TNRequest.post<Any>(
            "${HostConfig.urls.rHost}v1/answer/approve"
        ).addBodyParams(
            mutableMapOf<String, String>().apply {
                put("suid", SuidFetcher.getInstance().suid)
                put("answer_id", answerId)
                put("approve_type", approveType)
                put("operate_type", operateType)
            }
        ).submit()
    }
}
