/*
 * Gates thumb-up actions behind a remote flag that decides whether login is required. When login
 * is required, a LoginGuard checks the login and is handed a deferred action built on
 * clickOrInvoke. On success, click reporting is enabled and the callback runs now; on failure,
 * click reporting is disabled. When login is not required, the callback runs directly.
 */
package com.tencent.news.interaction

import android.content.Context
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.basebiz.BaseBizIdsThree
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.login.LoginGuard
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.annotation.Service

@Service
class ThumbUpInterceptorImpl : ThumbUpInterceptor {

    override fun performThumbUp(context: Context?, view: View?, forAccount: Boolean, callback: () -> Unit): Boolean {
        var isSuc = false

        if (isLoginRequired()) {
            // When login is required and the context is null, the method returns false without
            // running the callback or touching click reporting.
            if (context == null) {
                return isSuc
            }
            val loginGuard = LoginGuard(BaseBizIdsThree.resId03, "zan") {
                clickOrInvoke(view = view, interceptor = this, callback = callback)
            }.setLoginFrom("zan")
            // Because thumbUp passes forAccount = false, it always uses the strict check.
            isSuc = if (forAccount) loginGuard.checkLoginForAccount(context, false) else loginGuard.checkLoginStrict(context)
            if (isSuc) {
                // ok, continue
                ElementReporter.enableClick(view)
                callback()
            } else {
                ElementReporter.disableClick(view)
            }
        } else {
            callback()
            // Without a login requirement the result is true, whatever the callback does.
            isSuc = true
        }

        return isSuc
    }

    override fun thumbUp(context: Context?, view: View?, callback: () -> Unit): Boolean = performThumbUp(context, view, false, callback)

    override fun thumbUpForResult(context: Context?, view: View?, callback: () -> Boolean): Boolean {
        var isSuc = false

        if (isLoginRequired()) {
            if (context == null) {
                return isSuc
            }
            val loginGuard = LoginGuard(BaseBizIdsThree.resId03, "zan") {
                clickOrInvokeWithResult(view = view, interceptor = this, callback = callback)
            }.setLoginFrom("zan")

            isSuc = loginGuard.checkLoginStrict(context)
            if (isSuc) {
                // ok, continue
                ElementReporter.enableClick(view)
                // The result is the callback's own return value, so the method can return false
                // even after the login check passes.
                isSuc = callback()
            } else {
                ElementReporter.disableClick(view)
            }
        } else {
            isSuc = callback()
        }

        return isSuc
    }

    /**
     * The flag is read on every call, with true as the fallback value.
     */
    override fun isLoginRequired(): Boolean = RDConfig.getBoolean("is_thumb_up_require_login", true)

    override fun isLoginReady(): Boolean {
        if (!isLoginRequired()) {
            return true
        }
        return UserInfoManager.getUserInfo().isMainAvailable
    }

    /**
     * When this flag is on, the deferred action re-clicks the view instead of calling the callback
     * directly.
     */
    fun isCorrectiveReportEnabled(): Boolean = RDConfig.getBoolean("is_thumb_up_corrective_report", true)

    companion object {
        /**
         * 上报并执行回调
         */
        @JvmStatic
        fun clickOrInvoke(view: View?, interceptor: ThumbUpInterceptorImpl, callback: () -> Unit) {
            ElementReporter.enableClick(view)
            if (interceptor.isCorrectiveReportEnabled()) {
                if (view != null) {
                    // performClick fires the view's own click listener, so the action goes back
                    // through the view's normal click path.
                    view.performClick()
                } else {
                    callback()
                }
            } else {
                callback()
            }
        }

        @JvmStatic
        fun clickOrInvokeWithResult(view: View?, interceptor: ThumbUpInterceptorImpl, callback: () -> Boolean) {
            ElementReporter.enableClick(view)
            if (interceptor.isCorrectiveReportEnabled()) {
                if (view != null) {
                    view.performClick()
                } else {
                    // The callback's Boolean result is discarded here.
                    callback()
                }
            } else {
                callback()
            }
        }
    }
}
