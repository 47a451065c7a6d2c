/*
 * Acts as the singleton login-availability check: before login goes on, it clears the pending
 * QR-code and quick-login flags on a login activity, refreshes the default Refreshable service if
 * one is registered, then shows the privacy agreement dialog and returns whether it was shown.
 */
package com.tencent.news.login.module.dialog

import android.content.Context
import com.tencent.news.login.module.LoginActivity
import com.tencent.news.login.module.api.LoginAvailabilityChecker
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.service.Refreshable
import com.tencent.news.utils.LogUtils2

/**
 *  在登录之前检查是否可以登录。
 */
@Service(service = LoginAvailabilityChecker::class, singleton = true)
class LoginPrivacyDialogCtrl : LoginAvailabilityChecker {

    /**
     * 显示协议对话框
     */
    override fun canLogin(context: Context) : Boolean {
        // A fresh Exception is passed so the log records the call stack that reached this check.
        LogUtils2.log("LoginPrivacyDlgCtrl", "enter showLoginPrivacyDialog", Exception())
        if (context is LoginActivity) {
            context.resetNeedQrcodeLoginAfterPrivacy()
            context.resetNeedQuickLoginAfterPrivacy()
        }

        if (!Refreshable::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // When no default implementation is registered, the lookup yields null and the refresh is
        // skipped.
        Services.get(Refreshable::class.java, "_default_impl_", null)?.refresh()

        // 展示协议对话框
        return showLoginPrivacyDialog(context)
    }


}
