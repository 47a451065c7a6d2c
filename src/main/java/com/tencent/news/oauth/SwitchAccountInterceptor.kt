/*
 * Gates a routed request on the logged-in account. When the main account is available and either a
 * QQ/WeChat cookie is valid or a phone login exists, the chain proceeds at once. A main account
 * without either gets a dialog offering to log out and log in again, while a missing main account
 * goes straight to login. Login runs through SwitchAccountSubscriber, which resumes the chain on
 * success and fails it with RouterException otherwise, so the chain stays pending until the dialog
 * or the login reports back.
 */
package com.tencent.news.oauth

import android.content.DialogInterface
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.view.DialogBuilder
import rx.Subscriber

/**
 * 拦截器：确保当前账号可用于该功能
 *
 * 当用户未登录时直接引导登录；已登录但账号不满足要求时，弹出切换账号对话框。
 */
class SwitchAccountInterceptor : AbstractInterceptor<Any>() {

    override fun onIntercept(request: ChainContext<Any>, chain: Chain<Any>, requestArg: Any?) {
        val context = request.context
        // The context's class name is captured once and passed to login as the component name in
        // both the dialog branch and the direct-login branch.
        val contextClassName = context.javaClass.name

        if (UserInfoManager.getUserInfo().isMainAvailable) {
            // 账号有效性检查通过，继续执行后续拦截器
            if (UserInfoManager.isQqOrWxCookieValid() || UserInfoManager.isPhoneLoggedIn()) {
                chain.next(requestArg)
                return
            }
            // 主账号已登录，但只支持微信或QQ，切换账号
            DialogBuilder.createDialogBuilder(context)
                .setTitle(context.resources.getString(CommonStringResIds.switchAccountTitle))
                .setMessage("该功能仅支持微信或QQ，是否切换账号？")
                .setNegativeButton(
                    context.resources.getString(ResourceIdTable.switchAccountAction),
                    DialogInterface.OnClickListener { _, _ ->
                        AccountLogoutManager.logoutCurrentUser()
                        // Logout runs first, then a fresh login whose result alone decides whether
                        // the chain continues.
                        loginThenProceed(chain, requestArg, contextClassName)
                    }
                )
                .setPositiveButton(
                    context.resources.getString(ResourceIdTable.buttonCancel),
                    DialogInterface.OnClickListener { _, _ ->
                        chain.error(RouterException(700, "cancel"))
                    }
                )
                .create()
                .show()
        } else {
            // 执行登录操作
            loginThenProceed(chain, requestArg, contextClassName)
        }
    }

    /**
     * Starts a login with hint, passing 17 and the caller's component name. The chain is not
     * advanced here, only by the subscriber once login reports a result.
     */
    fun loginThenProceed(chain: Chain<Any>, requestArg: Any?, componentName: String) {
        LoginHelper.loginWithHint(
            17,
            componentName,
            SwitchAccountSubscriber(chain, requestArg) as Subscriber<LoginEvent>
        )
    }

    /**
     * 登录结果订阅器：处理登录成功、取消、失败等情况
     */
    class SwitchAccountSubscriber(
        private val chain: Chain<Any>,
        private val requestArg: Any?
    ) : AbsLoginSubscriber() {

        /**
         * 登录成功，继续执行后续拦截器
         */
        override fun onLoginSuccess(source: String) {
            // Resumes with the original requestArg captured when the subscriber was constructed.
            chain.next(requestArg)
        }

        /**
         * 登录失败，返回错误
         */
        override fun onLoginFailure(code: String?) {
            super.onLoginFailure(code)
            // The login failure code is passed through as the exception message and may be null.
            chain.error(RouterException(500, code))
        }

        /**
         * 用户取消登录
         */
        override fun onLoginCancel() {
            super.onLoginCancel()
            // Both cancel paths and the dialog's cancel button raise the same RouterException(700,
            // "cancel"), so callers cannot tell these cancellations apart.
            chain.error(RouterException(700, "cancel"))
        }

        /**
         * 用户取消登录，但保持在未登录状态
         */
        override fun onLoginCancelWithoutLogin() {
            super.onLoginCancelWithoutLogin()
            chain.error(RouterException(700, "cancel"))
        }
    }
}
