/*
 * Implements LoginHandler by delegating the intent and bundle checks to LoginUtils, quick login to
 * QuickLoginHelper, and chain dispatch to showLoginExpiredDialog. Both Bundle checks read one
 * integer through readLoginSupportType and then test it for a different flag. getResultMessage is
 * the only method that builds its own output: it picks a string by ret code, shows it as a toast
 * and returns it.
 */
package com.tencent.news.login.module.service.impl

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.login.LoginHandler
import com.tencent.news.login.module.LoginStringResIds
import com.tencent.news.login.module.utils.LoginUtils
import com.tencent.news.login.module.utils.QuickLoginHelper
import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.my.showLoginExpiredDialog
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

@Service(service = LoginHandler::class, singleton = true)
class LoginServiceImpl : LoginHandler {

    override fun handleLoginBundle(bundle: Bundle): Boolean {
        // A bundle without the key yields 0, which is passed to hasQqOnlyFlag as is.
        return LoginUtils.hasQqOnlyFlag(readLoginSupportType(bundle))
    }

    override fun setLoginResultCallback(channelId: Int, callback: LoginHandler.LoginResultCallback) {
        QuickLoginHelper.startQuickLogin(channelId, callback)
    }

    override fun handleLoginIntent(bundle: Intent): Boolean {
        return LoginUtils.canLoginByIntent(bundle)
    }

    override fun dispatchLoginChain(channelId: Int, chainContext: ChainContext<Any>, chain: Chain<Any>, data: Any?) {
        // The second argument is always null and the last always true, so only the caller's
        // channel, chain and data vary.
        showLoginExpiredDialog(channelId, null, chainContext, chain, data, true)
    }

    override fun handleAuthIntent(bundle: Intent): Boolean {
        return LoginUtils.isLoginAllowedByIntent(bundle)
    }

    override fun getResultMessage(result: CommonResult?): String {
        // ret is compared as a string, so only "-10108" selects the primary text; a null result or
        // any other code, such as "0", gets the secondary text.
        val msg = if (result?.ret == "-10108") {
            AppUtil.getString5(LoginStringResIds.stringPrimary)
        } else {
            val secondaryString = AppUtil.getString5(LoginStringResIds.stringSecondary)
            secondaryString
        }
        // Every call shows the toast, so the message reaches the screen even when the caller
        // ignores the return value.
        ToastHelper2.getInstance().showWithDuration(msg, Toast.LENGTH_SHORT)
        return msg
    }

    override fun handleAuthBundle(bundle: Bundle): Boolean {
        return LoginUtils.hasOemFlag(readLoginSupportType(bundle))
    }

    override fun handlePhoneLoginIntent(intent: Intent): Boolean {
        return LoginUtils.isQqLoginIntentAllowed(intent)
    }

    /**
     * 获取Bundle额外字段
     */
    fun readLoginSupportType(bundle: Bundle): Int {
        // Bundle.getInt gives 0 when the key is missing or holds a non-int value.
        return bundle.getInt("login_support_type", 0)
    }
}
