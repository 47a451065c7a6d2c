/*
 * Handles the response to an SMS verification-code request. Only a body with ret "0" is a success;
 * any other body, a network error or a cancellation reaches the listener as a failure. Results and
 * network errors are also reported to LoginReporter under "user/getSMSCode".
 */
package com.tencent.news.oauth.phone.controller

import com.tencent.news.oauth.phone.LoginReporter
import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.utils.LogUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 获取验证码回调
 */
class SendVerifyCodeCallback(var listener: CommonResultListener?) : ResponseCallback<CommonResult> {

    /**
     * If cr itself is null, handleResult is skipped and the listener hears nothing.
     */
    override fun onSuccess(job: TNRequest<CommonResult>?, cr: CommandResult<CommonResult>?) {
        // A null result or one of another type is passed on as null.
        cr?.apply { handleResult(data as? CommonResult) }
    }

    /**
     * Network errors report status-code properties, while rejected bodies in handleResult report
     * properties built from the body.
     */
    override fun onError(job: TNRequest<CommonResult>?, cr: CommandResult<CommonResult>?) {
        listener?.onResult(false, cr?.data)
        LoginReporter.reportLoginEvent(false, "user/getSMSCode",
            LoginReporter.buildNetErrorProperties(cr?.statusCode))
    }

    /**
     * Reports nothing, unlike onError.
     */
    override fun onCanceled(job: TNRequest<CommonResult>?, cr: CommandResult<CommonResult>?) {
        listener?.onResult(false, cr?.data)
    }

    /**
     * Null data or any ret other than "0", e.g. "1", counts as failure.
     */
    fun handleResult(data: CommonResult?) {
        LogUtils.logInfo("TNLoginWithPhone", "vercode response: ${data?.ret} : ${data?.info}")
        if (data?.ret == "0") {
            listener?.onResult(true, data)
            LoginReporter.reportLoginEvent(true, "user/getSMSCode")
        } else {
            listener?.onResult(false, data)
            LoginReporter.reportLoginEvent(false, "user/getSMSCode", LoginReporter.buildResultProperties(data))
        }
    }
}
