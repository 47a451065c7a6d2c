/*
 * Chooses which account system to re-authorise against, and saves or restores the login data of
 * each system. resolveReAuthType reads the main account and the bound accounts, then tries
 * candidate codes through canReAuthWith in priority order. It stops at the first code whose
 * LoginHandler method accepts the intent and whose system then reports a login. Codes 0, 1 and 6
 * are the values loginTypeToCode gives for "QQ", "WX" and "PHONE", and the same codes are passed
 * to BindAccountHelper.hasBound. resetPreLoginInfo writes a flagged read back as the current data,
 * while flushLoginInfo saves the current data as it stands.
 */
package com.tencent.news.oauth.newstoken.reauth

import android.content.Intent
import com.tencent.news.login.LoginHandler
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.bind.BindAccountHelper
import com.tencent.news.oauth.phone.controller.PhoneTokenHolder
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil

object ReAuthHelper {

    /**
     * 根据当前登录态判断重新授权的类型，不处理时返回 -1：
     * 没有主登录帐号或为华为登录，则不处理
     * 已绑定手机和QQ，则依次检查QQ、手机
     * 已绑定手机和微信（未绑定QQ），则依次检查微信、手机
     * 否则检查主登录帐号所在体系
     */
    fun resolveReAuthType(intent: Intent): Int {
        val mainAccount: String? = LoginPreferences.getMainAccount()
        // Any other non-empty main account passes this check; an unknown string later maps to -1
        // and fails every canReAuthWith case.
        if (mainAccount.isNullOrEmpty() || mainAccount == "HUAWEI") {
            NewsTokenManager.log("[ReAuth]没有登录主账户 or 华为登录，不处理")
            return -1
        }

        // isBindingLogin的登录不干预
        if (intent.extras?.getBoolean("isBindingLogin", false) == true) {
            NewsTokenManager.log("[ReAuth]绑定触发的登录这里不干预")
            return -1
        }

        val hasBindQq = BindAccountHelper.hasBound(0)
        val hasBindWx = BindAccountHelper.hasBound(1)
        val hasBindPhone = BindAccountHelper.hasBound(6)

        var ret: Int = -1
        when {
            // Example: phone and QQ bound tries 0 then 6, and phone with only WX tries 1 then 6.
            // QQ bound without phone falls to the else branch and checks only the main account's
            // code.
            hasBindPhone && (hasBindWx || hasBindQq) -> {
                NewsTokenManager.log("[ReAuth]有绑定账户")
                // 有绑定账户，则绑定类型如果是QQ则只检查QQ，否则只检查微信，然后检查手机。
                if (hasBindQq) {
                    // canReAuthWith calls the LoginHandler with the intent, so reaching code 6
                    // means the QQ handler has already run and did not end in a QQ login.
                    if (canReAuthWith(0, intent)) {
                        ret = 0
                    } else if (canReAuthWith(6, intent)) {
                        ret = 6
                    }
                } else {
                    if (canReAuthWith(1, intent)) {
                        ret = 1
                    } else if (canReAuthWith(6, intent)) {
                        ret = 6
                    }
                }
            }
            else -> {
                NewsTokenManager.log("[ReAuth]没有绑定账户")
                // 没有绑定账户，则直接检查当前体系
                val loginTypeCode = loginTypeToCode(mainAccount)
                if (canReAuthWith(loginTypeCode, intent)) {
                    ret = loginTypeCode
                }
            }
        }

        return ret
    }

    /**
     * Returns true only when the LoginHandler service exists, its method for this code returns
     * true, and the matching user info then reports a login. Any other code, including -1, returns
     * false without calling anything.
     */
    fun canReAuthWith(suggestedType: Int, intent: Intent): Boolean {
        var isSucceed = false
        when (suggestedType) {
            0 -> {
                // The login state is read after the handler call, so it reflects what the handler
                // did with the intent. A missing service makes the left side false, and the read
                // is skipped.
                isSucceed = Services.get(LoginHandler::class.java)?.handleLoginIntent(intent) == true
                        && QQUserInfoCache.getInstance().getQQUserInfo().hasLogin()
            }
            1 -> {
                isSucceed = Services.get(LoginHandler::class.java)?.handleAuthIntent(intent) == true
                        && WeixinSpHelper.getOAuth().hasLogin()
            }
            6 -> {
                isSucceed = Services.get(LoginHandler::class.java)?.handlePhoneLoginIntent(intent) == true
                        && PhoneUserInfoImpl.isLogin()
            }
        }
        return isSucceed
    }

    /**
     * 恢复指定帐号体系之前保存的登录信息：
     * QQ登录体系，恢复QQ用户信息
     * 微信登录体系，恢复微信用户信息和微信Token
     * 手机登录体系，恢复手机登录信息和手机Token
     * 最后同步 Web Cookie
     */
    fun resetPreLoginInfo(account: String?) {
        NewsTokenManager.log("resetPreLoginInfo $account")
        // 恢复登录信息
        when (account) {
            "QQ" -> {
                // The read with the true flag is saved back as the current QQ user info, so this
                // branch replaces it with whatever that read returns.
                val qqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo(true)
                QQUserInfoCache.getInstance().saveUserInfo(qqUserInfo)
                NewsTokenManager.log("resetPreLoginInfo-qq ${qqUserInfo.qqnick}")
            }
            "WX" -> {
                val wxUserInfo = WeixinSpHelper.loadUserInfo(true)
                WeixinSpHelper.persistUserInfo(wxUserInfo)
                WeixinSpHelper.persistOAuth(WeixinSpHelper.loadOAuth(true))
                NewsTokenManager.log("resetPreLoginInfo-wx ${wxUserInfo.nickname}")
            }
            "PHONE" -> {
                val phoneLoginResult = PhoneLoginHelper.getLoginPhoneResult(true)
                PhoneLoginHelper.saveLoginResult(phoneLoginResult)
                PhoneLoginHelper.saveLoginInfo(PhoneLoginHelper.getLoginInfo(true))
                // The pending phone token has to be read before clearPendingToken runs, so these
                // two calls cannot swap places.
                PhoneTokenHolder.setToken(PhoneTokenHolder.getPendingToken())
                PhoneTokenHolder.clearPendingToken()
                NewsTokenManager.log("resetPreLoginInfo-phone ${PhoneTokenHolder.getLastToken()}")
            }
        }
        // Runs after the when for every account value, including null and unmatched strings, so
        // cookies are synced even when nothing was restored.
        UserInfoManager.syncWebCookies(AppUtil.getGlobalApplication())
    }

    /**
     * 将当前的用户信息刷新到Cache中
     */
    fun flushLoginInfo(account: String?) {
        NewsTokenManager.log("flushLoginInfoToDisk $account")
        // These reads take no flag, unlike those in resetPreLoginInfo, so the current data is
        // saved; a null or unmatched account writes nothing and logs only the entry line.
        when (account) {
            "QQ" -> {
                val qqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo()
                QQUserInfoCache.getInstance().saveUserInfo(qqUserInfo)
                NewsTokenManager.log("flushLoginInfoToDisk-qq ${qqUserInfo.qqnick}")
            }
            "WX" -> {
                val wxUserInfo = WeixinSpHelper.getUserInfo()
                WeixinSpHelper.persistUserInfo(wxUserInfo)
                WeixinSpHelper.persistOAuth(WeixinSpHelper.getOAuth())
                NewsTokenManager.log("flushLoginInfoToDisk-wx ${wxUserInfo.nickname}")
            }
            "PHONE" -> {
                PhoneLoginHelper.saveLoginResult(PhoneLoginHelper.getCurrentLoginPhoneResult())
                PhoneLoginHelper.saveLoginInfo(PhoneLoginHelper.getLoginInfo())
                // Unlike resetPreLoginInfo, this discards the pending phone token instead of
                // making it the active token.
                PhoneTokenHolder.clearPendingToken()
                NewsTokenManager.log("flushLoginInfoToDisk-phone ${PhoneTokenHolder.getLastToken()}")
            }
        }
    }

    /**
     * 将登录帐号类型转换为重新授权类型，未知类型返回 -1
     */
    fun loginTypeToCode(loginType: String): Int {
        // These are the codes canReAuthWith switches on, which lets resolveReAuthType pass the
        // result straight through.
        return when (loginType) {
            "QQ" -> 0
            "WX" -> 1
            "PHONE" -> 6
            else -> -1
        }
    }

}
