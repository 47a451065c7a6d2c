/*
 * Refreshes the WeChat login's news token through NewsTokenManager2, throttled to once per ten
 * minutes unless forced. It fails fast when the stored OAuth record is not logged in; otherwise
 * the callback records the refresh time, persists the expired flag, and on success may sync user
 * info and hands the new token to TokenSyncManager.
 */
package com.tencent.news.oauth.newstoken.wx

import android.os.SystemClock
import com.tencent.news.oauth.ThirdPartyAccountManager
import com.tencent.news.oauth.common.LoginResultCallback
import com.tencent.news.oauth.newstoken.NewsTokenManager2
import com.tencent.news.oauth.newstoken.TokenSyncManager
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.oauth.weixin.WeixinManager

/**
 * 刷新 Refresh Token 操作
 */
class WxTokenRefresher : WeixinManager() {

    private var lastRefreshTime = 0L

    override fun doRefreshAccessToken(callback: LoginResultCallback?, force: Boolean) {
        // 10min 内不重复刷新
        if (SystemClock.elapsedRealtime() - lastRefreshTime < 600 * 1000L && !force) {
            callback?.onSuccess()
            return
        }

        val oAuth = WeixinSpHelper.getOAuth()

        if (oAuth.hasLogin().not()) {
            callback?.onFail()
            return
        }

        NewsTokenManager2.refreshNewsToken(
            loginType = 1,
            refreshToken = oAuth.refresh_token,
            payToken = null,
            accessToken = oAuth.access_token,
            refreshTokenExpired = oAuth.expires_in_v2,
            fromLogin = force,
            object : NewsTokenManager2.RefreshCallback {
                override fun onTokenValid(info: LoginInfo?) {
                    lastRefreshTime = SystemClock.elapsedRealtime()
                    // 解除过期屏蔽
                    WeixinSpHelper.setRefreshTokenExpired(false)
                    // 86400000 ms is 24 hours of wall-clock time since the last sync.
                    if (System.currentTimeMillis() - WeixinSpHelper.getLastAsyncTime() > 86400000L) {
                        ThirdPartyAccountManager.syncWeixinUserInfo()
                    }
                    TokenSyncManager.updateWxToken(info)
                    callback?.onSuccess()
                    callback?.onCancel()
                }

                override fun onTokenInvalid() {
                    // Setting the time here too means an invalid result also suppresses unforced
                    // retries for ten minutes.
                    lastRefreshTime = SystemClock.elapsedRealtime()
                    WeixinSpHelper.setRefreshTokenExpired(true)
                    callback?.onFail()
                }
            }
        )
    }
}
