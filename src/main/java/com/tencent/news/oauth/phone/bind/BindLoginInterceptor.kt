/*
 * Intercepts login requests in a chain and, for users of login type 6 who are logged in with phone
 * info available, turns the request into a binding login. Requests flagged login_ignore_bind_qq_wx
 * pass straight through. doBindLogin maps the preferred bind type to a login support type and asks
 * LoginHandler whether the bundle would be interrupted. If so, it shows a switch-account dialog
 * and holds the chain. Otherwise it writes binding flags into the request extras, and
 * interceptRequest then continues the chain.
 */
package com.tencent.news.oauth.phone.bind

import android.app.Activity
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.extension.isTrue
import com.tencent.news.login.LoginHandler
import com.tencent.news.oauth.AccountLogoutManager
import com.tencent.news.oauth.LoginDialogInterceptor
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.oauth.CommonStringResIds
import com.tencent.news.utils.view.DialogBuilder

class BindLoginInterceptor : LoginDialogInterceptor() {
    override fun interceptRequest(c: ChainContext<Any>, chain: Chain<Any>, any: Any?) {
        // 需要忽略登录绑定检查的请求，直接走登录流程
        if (c is ComponentRequest && c.extras.getBoolean("login_ignore_bind_qq_wx", false)) {
            chain.next(any)
            return
        }

        val accept = when (MainAccountHelper.getLoginType()) {
            // For login type 6, when logged in with phone info available, the chain goes on only if
            // doBindLogin allows it; otherwise the chain goes on.
            6 -> if (UserInfoManager.isLoggedIn() && PhoneUserInfoImpl.isAvailable()) doBindLogin(c, chain, any) else true
            else -> true
        }
        if (accept) {
            chain.next(any)
        }
    }

    private fun doBindLogin(c: ChainContext<Any>, chain: Chain<Any>, any: Any?): Boolean {
        // Only ComponentRequest carries extras to tag; other contexts continue unchanged.
        if (c !is ComponentRequest) return true

        val supportedType = BindAccountHelper.getPreferredBindType(6)
        // -1 counts as supported but maps to login type 0, so only the binding flags below are
        // written, without login_support_type.
        val supported = supportedType == -1 || supportedType == 0 || supportedType == 1
        if (!supported) {
            return true
        }

        BindAccountHelper.logBind("intercept to doBindLogin")
        val bundle = c.extras

        val loginType = toLoginSupportType(supportedType)
        // For example, supportedType 1 maps to 65536 and consults handleLoginBundle; isTrue treats
        // a missing handler (null) as not interrupted.
        if (loginType != 0) {
            val loginInterrupt = when (loginType) {
                4096 -> {
                    val impl = Services.get(LoginHandler::class.java)
                    impl?.handleAuthBundle(bundle).isTrue()
                }

                65536 -> {
                    val impl = Services.get(LoginHandler::class.java)
                    impl?.handleLoginBundle(bundle).isTrue()
                }

                else -> false
            }

            if (loginInterrupt) {
                showSwitchAccountDialog(c, chain, any)
                // Returning false stops interceptRequest from calling chain.next; only the
                // dialog's switch action resumes the chain.
                return false
            }

            bundle.putInt("login_support_type", loginType)
        }

        // These flags are set for every supported type, including -1.
        bundle.putBoolean("isBindingLogin", true)
        bundle.putBoolean("com.tencent.news.login_is_show_tips", false)
        bundle.putString("login_guide_word", "请先绑定账号")
        return true
    }

    private fun showSwitchAccountDialog(c: ChainContext<Any>, chain: Chain<Any>, any: Any?) {
        val ctx = c.getContext()
        // When the context is not an Activity, the dialog attaches to the top activity, while
        // strings still come from the original context's resources.
        val activity = if (c.getContext() is Activity) {
            c.getContext() as Activity
        } else {
            ScreenUtils.getTopActivity()
        }
        // The negative button logs the current user out and then resumes the chain; the positive
        // button cancels with no listener, leaving the chain stopped.
        DialogBuilder.createDialogBuilder(activity)
                .setTitle(ctx.resources.getString(CommonStringResIds.switchAccountTitle))
                .setMessage("该功能暂不支持该登录方式，是否切换账号？")
                .setNegativeButton(ctx.resources.getString(ResourceIdTable.switchAccountAction)) { dialog, _ ->
                    AccountLogoutManager.logoutCurrentUser()
                    chain.next(any)
                }
                .setPositiveButton(ctx.resources.getString(ResourceIdTable.buttonCancel), null)
                .create()
                .show()
    }

    private fun toLoginSupportType(type: Int): Int = when (type) {
        0 -> 4096
        1 -> 65536
        else -> 0
    }
}
