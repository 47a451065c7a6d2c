/*
 * Refreshes the phone-login token instead of running a login flow. startLogin checks
 * shouldRefreshToken, then asks NewsTokenManager2 to refresh using the stored phone refresh token
 * and expiry. The callback records when the attempt finished and sets the phone expired-error flag
 * from the outcome. On success, it also merges the returned token through TokenSyncManager.
 */
package com.tencent.news.oauth.newstoken.phone

import android.app.Activity
import android.os.SystemClock
import com.tencent.news.oauth.newstoken.NewsTokenManager2
import com.tencent.news.oauth.newstoken.TokenSyncManager
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.PhoneLoginManager
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.phone.model.LoginInfo

class PhoneTokenRefresher : PhoneLoginManager() {
    override fun startLogin(context: Activity?, fromNetProcessor: Boolean) {
        if (!shouldRefreshToken(fromNetProcessor)) return
        val loginInfo = PhoneLoginHelper.getLoginInfo()
        // When no phone login is stored, the refresh token and the expiry are passed as null.
        NewsTokenManager2.refreshNewsToken(6, loginInfo?.phone_refresh_token, null, null,
                loginInfo?.expires_in, fromNetProcessor, object : NewsTokenManager2.RefreshCallback {
            override fun onTokenValid(token: LoginInfo?) {
                // Both outcomes record SystemClock.elapsedRealtime, a boot-relative clock
                // unaffected by wall-clock changes. updatePhoneToken runs with fromNetProcessor
                // false, so it neither recomputes the expired flag nor reports a silent update.
                setLastRefreshTime(SystemClock.elapsedRealtime())
                PhoneUserInfoImpl.setIsExpiredError(false)
                TokenSyncManager.updatePhoneToken(token)
            }

            override fun onTokenInvalid() {
                setLastRefreshTime(SystemClock.elapsedRealtime())
                PhoneUserInfoImpl.setIsExpiredError(true)
            }
        })
    }
}
