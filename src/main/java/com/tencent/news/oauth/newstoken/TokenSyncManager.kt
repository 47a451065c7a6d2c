/*
 * Merges token data from server responses into the stored QQ, WeChat and phone login records, and
 * tells listeners when anything changed. Each update method compares the incoming tokens and
 * expiry against the stored copy and writes only the fields that differ. If any field changed, it
 * persists the record and posts a change notification to the main thread. applyTokenJson feeds one
 * JSON payload to all three methods with fromNetProcessor set, which also refreshes each
 * platform's expired flag and reports a silent-update event. The four updating methods share this
 * object's lock, so their read-compare-write steps never interleave.
 */
package com.tencent.news.oauth.newstoken

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.oauth.TokenChangeNotifier
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.qq.QQUserInfoImpl
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.PropertyReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.text.StringUtil

object TokenSyncManager {

    /**
     * 更新QQ的Token
     */
    @Synchronized
    fun updateQqToken(loginInfo: LoginInfo?, fromNetProcessor: Boolean = false) {
        // A null payload or an empty open_access_token ends the call before anything is read or
        // written; pay token and expiry are only considered once an access token is present.
        loginInfo ?: return
        val accessToken = loginInfo.open_access_token
        if (accessToken.isNullOrEmpty()) {
            NewsTokenUtil.log("open_access_token null, return $fromNetProcessor")
            return
        }
        // The cached QQ record is changed in place, field by field. needSync becomes true if any
        // of the three comparisons finds a difference, and only then is the record saved.
        val accountInfo: QQUserInfoImpl = QQUserInfoCache.getInstance().qqUserInfo
        var needSync = false
        if (NewsTokenUtil.isDifferentToken(loginInfo.open_access_token, accountInfo.access_token)) {
            accountInfo.access_token = loginInfo.open_access_token.toString()
            needSync = true
        }

        if (NewsTokenUtil.isDifferentToken(loginInfo.open_pay_token, accountInfo.pay_token)) {
            accountInfo.pay_token = loginInfo.open_pay_token.toString()
            needSync = true
        }

        // For server-driven calls, expires_in holds the qc_expire_time copied in by
        // applyTokenJson, and it is stored as expires_in_v2.
        if (NewsTokenUtil.isDifferentToken(loginInfo.expires_in, accountInfo.expires_in_v2)) {
            accountInfo.expires_in_v2 = loginInfo.expires_in
            needSync = true
        }

        if (needSync) {
            // Only net-processor updates recompute the expired flag from the new expiry, and they
            // do so before the record is saved and listeners are notified; other callers leave the
            // flag as it was.
            if (fromNetProcessor) {
                QQUserInfoCache.getInstance().updateQQExpiredState(isExpired(accountInfo.expires_in_v2))
            }
            QQUserInfoCache.getInstance().saveUserInfo(accountInfo)
            scheduleTokenNotify()
            NewsTokenUtil.log("qq token更新成功, fromNetProcessor $fromNetProcessor")
            if (fromNetProcessor) {
                reportSilentUpdate("qq")
            }
        } else if (!fromNetProcessor) {
            NewsTokenUtil.log("qq token不需要更新")
        }
    }

    /**
     * 更新Wx的Token
     */
    @Synchronized
    fun updateWxToken(loginInfo: LoginInfo?, fromNetProcessor: Boolean = false) {
        loginInfo ?: return
        // WeChat needs both the access and the refresh token; if either is missing, the stored
        // OAuth record is left untouched.
        if (loginInfo.access_token.isNullOrEmpty() || loginInfo.refresh_token.isNullOrEmpty()) {
            NewsTokenUtil.log("access_token or  refresh_token null, return $fromNetProcessor")
            return
        }
        var needSync = false
        val wxOAuth = WeixinSpHelper.getOAuth()
        if (NewsTokenUtil.isDifferentToken(loginInfo.access_token, wxOAuth.access_token)) {
            wxOAuth.access_token = loginInfo.access_token.toString()
            needSync = true
        }

        if (NewsTokenUtil.isDifferentToken(loginInfo.refresh_token, wxOAuth.refresh_token)) {
            wxOAuth.refresh_token = loginInfo.refresh_token.toString()
            needSync = true
        }

        if (NewsTokenUtil.isDifferentToken(loginInfo.expires_in, wxOAuth.expires_in_v2)) {
            wxOAuth.expires_in_v2 = loginInfo.expires_in.toString()
            needSync = true
        }

        if (needSync) {
            if (fromNetProcessor) {
                // The refresh-token-expired flag follows the new expires_in_v2: "-1" marks it
                // expired, while "7200" clears it.
                WeixinSpHelper.setRefreshTokenExpired(isExpired(wxOAuth.expires_in_v2))
            }
            WeixinSpHelper.persistOAuth(wxOAuth)
            scheduleTokenNotify()
            if (fromNetProcessor) {
                reportSilentUpdate("wx")
            }
            NewsTokenUtil.log("wx token更新成功, fromNetProcessor $fromNetProcessor")
        } else if (!fromNetProcessor) {
            NewsTokenUtil.log("wx token不需要更新")
        }
    }

    /**
     * 更新Phone的Token
     */
    @Synchronized
    fun updatePhoneToken(loginInfo: LoginInfo?, fromNetProcessor: Boolean = false) {
        loginInfo ?: return
        if (loginInfo.phone_token.isNullOrEmpty() || loginInfo.phone_refresh_token.isNullOrEmpty()) {
            NewsTokenUtil.log("phone_token or  phone_refresh_token null, return $fromNetProcessor")
            return
        }
        // Without a stored phone login record there is nothing to merge into, so the call returns
        // without logging.
        val localToken = PhoneLoginHelper.getLoginInfo() ?: return
        var needSync = false
        if (NewsTokenUtil.isDifferentToken(loginInfo.phone_token, localToken.phone_token)) {
            localToken.phone_token = loginInfo.phone_token
            needSync = true
        }

        if (NewsTokenUtil.isDifferentToken(loginInfo.phone_refresh_token, localToken.phone_refresh_token)) {
            localToken.phone_refresh_token = loginInfo.phone_refresh_token
            needSync = true
        }

        if (NewsTokenUtil.isDifferentToken(loginInfo.expires_in, localToken.expires_in)) {
            localToken.expires_in = loginInfo.expires_in
            needSync = true
        }

        if (needSync) {
            if (fromNetProcessor) {
                PhoneUserInfoImpl.setIsExpiredError(isExpired(localToken.expires_in))
            }
            // The modified local record is written back through saveLoginInfo, and then listeners
            // are notified asynchronously.
            PhoneLoginHelper.saveLoginInfo(localToken)
            scheduleTokenNotify()
            if (fromNetProcessor) {
                reportSilentUpdate("phone")
            }
            NewsTokenUtil.log("phone token更新成功, fromNetProcessor $fromNetProcessor")
        } else if (!fromNetProcessor) {
            NewsTokenUtil.log("phone token不需要更新")
        }
    }

    @Synchronized
    fun applyTokenJson(tokenJson: String) {
        // The same JSON is parsed three times so each platform gets its own LoginInfo. Overwriting
        // one copy's expires_in with that platform's expiry field leaves the objects handed to the
        // other platforms untouched.
        val tokenIn1 = GsonProvider2.getGson().fromJson(tokenJson, LoginInfo::class.java)
        val tokenIn2 = GsonProvider2.getGson().fromJson(tokenJson, LoginInfo::class.java)
        val tokenIn3 = GsonProvider2.getGson().fromJson(tokenJson, LoginInfo::class.java)
        tokenIn1.expires_in = tokenIn1.qc_expire_time
        // The calls into the other synchronized methods re-enter the lock already held here, so
        // the three platform updates run as one uninterrupted block.
        updateQqToken(tokenIn1, true)
        tokenIn2.expires_in = tokenIn2.wx_expire_time
        updateWxToken(tokenIn2, true)
        tokenIn3.expires_in = tokenIn3.phone_expire_time
        updatePhoneToken(tokenIn3, true)
    }

    fun isExpired(time: String?): Boolean {
        // Only a value that parses to a negative number counts as expired: "-5" gives true, while
        // "0" and "3600" give false. 0L is passed as the fallback value.
        if (StringUtil.parseLongSafe(time, 0L) < 0L) {
            return true
        } else {
            return false
        }
    }

    fun reportSilentUpdate(type: String) {
        val properties = PropertiesSafeWrapper()
        properties["type"] = type
        // The service lookup below expects PropertyReporter to be an interface, and this check
        // throws if it is not.
        if (!PropertyReporter::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // Services.get resolves the implementation registered under "_default_impl_". When it
        // returns null, the event is dropped without error.
        val service = Services.get(PropertyReporter::class.java, "_default_impl_", null)
        if (service != null) {
            service.reportWithProps("silent_update_token", properties)
        }
    }

    fun scheduleTokenNotify() {
        // Posting to the main thread means listeners run after the synchronized caller has
        // returned, outside its lock. One applyTokenJson call can post up to three notifications,
        // one per changed platform.
        AppUtil.postToMainThread {
            notifyTokenChanged()
        }
    }

    private fun notifyTokenChanged() {
        // Dispatch uses the application context from AppUtil, so callers need not supply an
        // Activity.
        TokenChangeNotifier.dispatch(AppUtil.getAppContext())
    }
}
