/*
 * Router-exposed contract for login state: checking whether and how the user is logged in,
 * refreshing or clearing that state, and opening login pages or URLs.
 */
package com.tencent.news.login.module.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface LoginApi {
    fun isLoggedIn(): Boolean

    fun getLoginType(): Int

    fun refreshLoginState()

    fun clearLoginState()

    fun jumpToLoginPage(context: Context, pageType: String, showAnonymous: Boolean): Boolean

    fun isPhoneLogin(): Boolean

    fun reportLoginResult()

    fun openLoginUrl(url: String, context: Context)
}
