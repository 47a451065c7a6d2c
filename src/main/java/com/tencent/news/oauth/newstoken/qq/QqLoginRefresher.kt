/*
 * Refreshes the news token from the QQ login kept in QQUserInfoCache, as a kind of QqLoginHelper.
 * startLogin goes ahead only when canRefreshToken passes. It then sends the cached pay_token,
 * access_token and expires_in_v2 to NewsTokenManager2.refreshNewsToken. Either callback stamps
 * lastRefreshTime and records the expired state in the cache, and only a valid result passes the
 * LoginInfo on to TokenSyncManager.
 */
package com.tencent.news.oauth.newstoken.qq

import android.app.Activity
import android.os.SystemClock
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.newstoken.NewsTokenManager2
import com.tencent.news.oauth.newstoken.TokenSyncManager
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.qq.QqLoginHelper

class QqLoginRefresher : QqLoginHelper() {

    /**
     * Because && short-circuits, the QQ cache is read only after the parent's own check allows a
     * refresh, and both checks must hold.
     */
    override fun canRefreshToken(isMax: Boolean): Boolean {
        return super.canRefreshToken(isMax) && QQUserInfoCache.getInstance().getQQUserInfo().hasLogin()
    }

    override fun startLogin(activity: Activity?, isMax: Boolean) {
        if (!canRefreshToken(isMax)) {
            return
        }
        // The cached info is read again after canRefreshToken, so it is checked again here; a null
        // or logged-out result ends the call before any request is made.
        val details = QQUserInfoCache.getInstance().getQQUserInfo() ?: return
        if (!details.hasLogin()) {
            return
        }

        NewsTokenManager2.refreshNewsToken(11, null, details.pay_token,
                details.access_token, details.expires_in_v2, isMax,
                object: NewsTokenManager2.RefreshCallback {
                    override fun onTokenValid(loginInfo: LoginInfo?) {
                        lastRefreshTime = SystemClock.elapsedRealtime()
                        QQUserInfoCache.getInstance().updateQQExpiredState(false)
                        TokenSyncManager.updateQqToken(loginInfo)
                    }

                    override fun onTokenInvalid() {
                        // A failed refresh resets the same timestamp as a valid one, so the two
                        // outcomes differ only in the expired flag and the token sync.
                        lastRefreshTime = SystemClock.elapsedRealtime()
                        QQUserInfoCache.getInstance().updateQQExpiredState(true)
                    }
                }
        )
    }

}
