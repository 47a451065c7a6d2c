package com.tencent.paysdk.api

import com.tencent.paysdk.vipauth.ResultHolder
import com.tencent.paysdk.vipauth.requestdata.BaseRequestData
import com.tencent.paysdk.vipauth.responsedata.VideoPreAuthResponse

/**
 * Receives the outcome of the pay SDK's pre-auth of a video: authorised, failed (no answer), or
 * not paid. The response is null when the service gave none.
 */
interface AuthEventHandler {
    fun onAuthSuccess(response: ResultHolder<BaseRequestData, VideoPreAuthResponse>?)

    fun onAuthFailed(response: ResultHolder<BaseRequestData, VideoPreAuthResponse>?)

    fun onShouldPay(response: ResultHolder<BaseRequestData, VideoPreAuthResponse>?)
}
