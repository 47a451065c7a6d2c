/*
 * Supplies the player's auth token as the pay SDK's cookies joined with "; ". It initializes the
 * SDK first and falls back to an empty string.
 */
package com.tencent.news.video.auth

import com.tencent.news.qnplayer.tvk.auth.TvkAuthProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.text.StringUtil
import com.tencent.paysdk.WebViewManager

@Service
class AuthCookieProvider : TvkAuthProvider {

    /**
     * 获取 SDK 中的 cookie，以 "; " 拼接
     */
    override fun getToken(): String {
        AuthSdkInitializer.initSdk(WebViewManager)
        return StringUtil.joinList(WebViewManager.getCookieList(), "; ") ?: ""
    }

}
