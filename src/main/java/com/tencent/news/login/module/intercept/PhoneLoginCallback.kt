/*
 * Handles the outcome of a phone-number lookup by opening a login page through LoginHelper, then
 * ends the flow with LoginInterceptHelper.finishPhoneFlow using the stored helper, activity, flag
 * and dialog. Each callback builds the same request from the pending subscriber, the bundle extras
 * and the activity. They differ only in route: an error or a wrong provider goes to the
 * verification-code login, and a found number goes to the login dialog.
 */
package com.tencent.news.login.module.intercept

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.phone.controller.OnGetPhoneNumListener

class PhoneLoginCallback(
    private val bundle: Bundle?,
    private val activity: Activity,
    private val transparent: Boolean,
    private val helper: LoginInterceptHelper,
    private val flag: Boolean,
    private val dialog: ProgressDialog
) : OnGetPhoneNumListener {
    override fun onGetError(error: String?) {
        LoginHelper.launchLoginUrl(
            LoginHelper.LoginRequest2(LoginHelper.getPendingSubscriber())
            .putExtras(bundle)
            .setContext(activity),
            "/phone/verCode/login",
            "loginPhone"
        )
        LoginInterceptHelper.finishPhoneFlow(helper, activity, flag, dialog)
    }

    /**
     * The transparent flag picks which dialog route opens; phoneNum itself is not passed on.
     */
    override fun onGetPhoneNum(phoneNum: String) {
        LoginHelper.launchLoginUrl(
            LoginHelper.LoginRequest2(LoginHelper.getPendingSubscriber())
            .putExtras(bundle)
            .setContext(activity),
            if (transparent) {
                "/phone/login/dialog/transparent"
            } else {
                "/phone/login/dialog"
            },
            "loginPhone"
        )
        LoginInterceptHelper.finishPhoneFlow(helper, activity, flag, dialog)
    }

    override fun onProviderWrong(type: Int) {
        LoginHelper.launchLoginUrl(
            LoginHelper.LoginRequest2(LoginHelper.getPendingSubscriber())
            .putExtras(bundle)
            .setContext(activity),
            "/phone/verCode/login",
            "loginPhone"
        )
        LoginInterceptHelper.finishPhoneFlow(helper, activity, flag, dialog)
    }
}
