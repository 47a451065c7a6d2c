package com.tencent.news.video.auth

import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.utils.LongVideoSettings
import com.tencent.news.video.auth.login.TencentVideoAuth

import kotlin.jvm.JvmStatic

/**
 * 视频授权检查工具。
 */
object VideoAuthChecker {

    // QQ 或微信登录 cookie 有效时，才需要进行登录授权
    @JvmStatic
    fun isAuthEnabled(): Boolean {
        return UserInfoManager.isQqOrWxCookieValid()
    }

    // 执行授权检查：
    // 如果需要授权且已同意长视频协议，交由 TencentVideoAuth.login 处理并回调 onGranted；
    // 否则 onGranted 会立刻以 false 被回调。
    @JvmStatic
    fun checkAuth(onGranted: ((Boolean) -> Unit)? = null) {
        if (isAuthEnabled() && LongVideoSettings.isAgreedTvLongVideo()) {
            // The return keeps the false callback below from also firing after login is handed the
            // callback.
            TencentVideoAuth.login(onGranted)
            return
        }
        // Reached when the cookie is invalid or the long-video agreement is not accepted; the
        // callback gets false synchronously, and a null callback means nothing is reported.
        onGranted?.invoke(false)
    }
}
