/*
 * Adapts PhoneAccountController's bind listener to BindAccountHelper. Each result is forwarded
 * with the loginType, bindType and isReAuth captured when the request was made. The optional
 * callback then receives true or false after the helper has handled the result.
 */
package com.tencent.news.oauth.phone.bind

import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.model.BindResult

class BindResultCallback(
    private val loginType:Int,
    private val bindType: String,
    private val isReAuth: Boolean,
    private val callback: ((Boolean) -> Unit)?) : PhoneAccountController.BindListener {

    override fun onBindSucceeded(result:BindResult) {
        BindAccountHelper.onBindSuccess(loginType, result, bindType, isReAuth)
        callback?.invoke(true)
    }

    override fun onBindFailed(result: BindResult?) {
        BindAccountHelper.onBindFail(loginType, result, bindType, isReAuth)
        callback?.invoke(false)
    }
}
