/*
 * Contract a login dialog uses to ask its hosting screen what to show, such as dialog type, title
 * and which SSO, QR code or HW options apply. It also lets the dialog trigger actions like quick,
 * phone, QR code or binding login, and quit the activity.
 */
package com.tencent.news.login.module.dialog

import android.content.Intent
import android.view.View

interface LoginDialogHost {
    fun getDialogType(): LoginDialogType

    fun setDialogType(dialogType: LoginDialogType)

    fun isSupportHwLogin(): Boolean

    fun isSupportQrcodeLogin(): Boolean

    fun getTitleText(): String?

    fun canShowSSOQQ(): Boolean

    fun canShowSSOWX(): Boolean

    fun canShowSSOPhone(): Boolean

    fun getCardRoot(): View?

    fun quitActivity()

    fun doOnQrcodeLoginClick()

    fun tryToBindLoginOnClick(qqWxTag: Int)

    fun doNewUserPhoneLogin()

    fun doQuickLogin(qqWxTag: Int)

    fun setNeedQuickLoginAfterPrivacy(needQuickLogin: Boolean)

    fun shouldIgnoreLatestLogin(): Boolean

    fun getActIntent(): Intent

    fun isBindingLogin(): Boolean

    fun isPrivacyBoxChecked(): Boolean
}
