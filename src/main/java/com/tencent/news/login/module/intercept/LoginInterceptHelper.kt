package com.tencent.news.login.module.intercept

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.oauth.LoginDialogInterceptor
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.phone.controller.PhoneTokenHolder
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.platform.ScreenUtils

/**
 * Login route interceptor: a request marked phone_login_need_to_mobile_page opens a phone login
 * page instead of the login page. The page named by phone_login_page_key opens at once; without
 * one the phone number is fetched first (under a loading dialog unless phone_login_need_loading is
 * false) and PhoneLoginCallback picks the page. Either way the login page route ends here.
 */
class LoginInterceptHelper : LoginDialogInterceptor() {

    private var chain: Chain<Any>? = null

    override fun interceptRequest(request: ChainContext<Any>, chain: Chain<Any>, requestArg: Any?) {
        val extras = (request as? ComponentRequest)?.extras
        val activity = request.getContext() as? Activity ?: ScreenUtils.getTopActivity()
        if (extras == null || activity == null || !extras.getBoolean("phone_login_need_to_mobile_page", false)) {
            chain.next(requestArg)
            return
        }
        this.chain = chain
        val bundle = Bundle(extras)
        val pageKey = extras.getString("phone_login_page_key")
        if (!pageKey.isNullOrEmpty()) {
            LoginHelper.launchLoginUrl(
                LoginHelper.LoginRequest2(LoginHelper.getPendingSubscriber()).putExtras(bundle).setContext(activity),
                pageKey,
                "loginPhone"
            )
            finish()
            return
        }
        val needLoading = extras.getBoolean("phone_login_need_loading", true)
        val dialog = ProgressDialog(activity)
        if (needLoading) {
            dialog.show()
        }
        val transparent = extras.getBoolean("isQuickLogin", false)
        PhoneTokenHolder.requestPhoneLogin(PhoneLoginCallback(bundle, activity, transparent, this, needLoading, dialog))
    }

    private fun finish() {
        chain?.error(RouterException(700, "phone login"))
        chain = null
    }

    companion object {
        /**
         * Ends the phone flow once a phone page is opened: the loading dialog (shown when
         * [loading]) goes away and the login page route stops.
         */
        @JvmStatic
        fun finishPhoneFlow(helper: LoginInterceptHelper, activity: Activity, loading: Boolean, dialog: ProgressDialog) {
            if (loading && !activity.isFinishing && dialog.isShowing) {
                dialog.dismiss()
            }
            helper.finish()
        }
    }
}
