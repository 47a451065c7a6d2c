package com.tencent.paysdk.api

import android.content.Context
import com.tencent.paysdk.log.ILogger

/**
 * What the host gives the pay SDK: app, device and user info, login, toasts, web views and auth pages.
 */
interface IAuthSdkProvider {
    val userInfo: IUserInfoProvider
    val logger: ILogger?
    val isReleaseServer: Boolean
    fun getAppInfo(): IAppInfo
    fun getContext(): Context
    fun actionLogin(type: String)
    fun showToast(message: String)
    fun getLoginInfo(): ILoginInfo?
    fun getDeviceInfo(): IDeviceInfo
    fun getWebAuth(): WebViewProvider
    fun openAuthUrl(context: Context, url: String)
    fun refreshAuth()
}
