/*
 * Handles the result of a security-verification page and turns a returned ticket into an SMS code
 * request. handleVerifyResult takes the activity result, parses the ticket JSON into a Ticket and
 * passes its randstr and ticket to PhoneAccountController.sendSmsCode. The send finishes later in
 * VerifyResultCallback, which opens the code-input page on success or asks LoginHandler for a
 * result message on failure. The Boolean returned tells the caller whether the result was
 * consumed.
 */
package com.tencent.news.login.module.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.news.login.LoginHandler
import com.tencent.news.oauth.model.Ticket
import com.tencent.news.oauth.phone.controller.CommonResultListener
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.controller.SendVerifyCodeCallback
import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.GsonUtils

/**
 * 安全验证处理工具类
 *
 */
object SecurityVerifyHelper {
    /**
     * 处理安全验证拉起的页面返回结果
     */
    fun handleVerifyResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only these two request codes with RESULT_OK are handled; any other code, or a cancelled
        // result, returns false so the caller can process it.
        if ((requestCode == 1001 || requestCode == 1002) &&
            resultCode == Activity.RESULT_OK) {
            val ticket = data?.getStringExtra("key_security_tickey")
            // A missing or empty extra counts as not handled, so even a matching request returns
            // false here.
            if (ticket?.isNotEmpty() == true) {
                // If parsing yields null, randstr and ticket are passed on as null rather than
                // stopping the request.
                val securityTicket = GsonUtils.fromJson<Ticket>(ticket, Ticket::class.java)
                PhoneAccountController.sendSmsCode("", securityTicket?.randstr, securityTicket?.ticket,
                    SendVerifyCodeCallback(VerifyResultCallback(context)))
                // True only means the SMS request was started; navigation happens later, when the
                // callback fires.
                return true
            }
        }
        return false
    }

    /**
     * Keeps the context so the page can still be opened after the asynchronous send completes.
     */
    class VerifyResultCallback(val context: Context) : CommonResultListener {

        override fun onResult(suc: Boolean, result: CommonResult?) {
            if (suc) {
                //跳转到输入验证码页面
                RouterFacade.requestFromString(context, "/phone/verifyNum/input").start()
            } else {
                // Services.get is null-checked, so with no LoginHandler registered a failure ends
                // here with nothing shown.
                Services.get(LoginHandler::class.java)?.getResultMessage(result)
            }
        }
    }
}
