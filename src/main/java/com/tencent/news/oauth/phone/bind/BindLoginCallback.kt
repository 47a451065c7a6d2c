/*
 * Handles the result of the bind login request that BindLoginCompat starts: success saves the
 * returned phone result, publishes BindLoginParams(true) on RxBus and reports the outcome, error
 * logs and reports a failure, and cancel does nothing.
 */
package com.tencent.news.oauth.phone.bind

import android.text.TextUtils
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.LogUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class BindLoginCallback : ResponseCallback<LoginPhoneResult> {

    override fun onCanceled(request: TNRequest<LoginPhoneResult>?, response: CommandResult<LoginPhoneResult>?) {
    }

    override fun onError(request: TNRequest<LoginPhoneResult>?, response: CommandResult<LoginPhoneResult>?) {
        LogUtils.logWarn("BindLoginCompat", "Bind login failed : " + response?.statusCode)
        // ret may be null here, and the report is always marked as failed.
        BindLoginCompat.sendBindLogin(response?.data?.ret, false)
    }

    override fun onSuccess(request: TNRequest<LoginPhoneResult>?, response: CommandResult<LoginPhoneResult>?) {
        BindLoginCompat.savePhoneResult(response?.data)
        RxBus.getDefault().publish(BindLoginParams(true))
        // A missing ret becomes "-1", and only ret "0" counts as success, so "0" reports true
        // while "-1" or any other code reports false; the result was saved above either way.
        val retCode = response?.data?.ret ?: "-1"
        BindLoginCompat.sendBindLogin(retCode, TextUtils.equals("0", retCode))
    }
}
