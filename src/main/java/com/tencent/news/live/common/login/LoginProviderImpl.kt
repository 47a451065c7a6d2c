/*
 * Bridges the host's account state to the live SDK's login. getLoginType maps the host login
 * status to an int code: 0 for QQ, 1 for WeChat, 6 for phone and -1 for none. QQ is checked first,
 * then WeChat. buildLoginInfo turns that code into a LoginRequest that uses the platform app id as
 * uin, the suid as id and the cookie string as token. relogin shows the host login prompt and, on
 * success, re-runs the manager's login flow.
 */
package com.tencent.news.live.common.login

import com.tencent.falco.base.libapi.login.LoginRequest
import com.tencent.falco.base.libapi.login.LoginType
import com.tencent.ilive.LiveConfig
import com.tencent.news.live.common.AppConfigs
import com.tencent.news.live.common.service.SdkTypeProvider
import com.tencent.news.live.common.service.ServiceRegistry
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.LoginStatus
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber

class LoginProviderImpl(val manager: LiveLoginManager) : LoginProvider {
    override fun getLoginType(): Int {
        return if (LoginStatus.isQqLogin()) {
            0
        } else if (LoginStatus.isWeixinLogin()) {
            1
        } else if (LoginStatus.isPhoneLogin()) {
            6
        } else {
            -1
        }
    }

    override fun relogin() {
        LoginHelper.loginWithHint(1048593, "iliveplugin", object : AbsLoginSubscriber() {
            override fun onLoginSuccess(payload: String?) {
                // Passes a null callback, so the re-run has no caller waiting on the result.
                manager.login(null)
            }
        })
    }

    override fun buildLoginInfo(loginType: Int): LoginRequest {
        var uin = ""
        var loginType2Use: LoginType
        // The codes must match those from getLoginType. Any other code builds a GUEST request with
        // an empty uin.
        when (loginType) {
            0 -> {
                uin = AppConfigs.getAppConfig().qqAppId
                loginType2Use = LoginType.QQ
            }
            1 -> {
                uin = AppConfigs.getAppConfig().wxAppId
                loginType2Use = LoginType.WX
            }
            6 -> {
                uin = AppConfigs.getAppConfig().phoneAppId
                loginType2Use = LoginType.PHONE
            }
            else -> {
                uin = ""
                loginType2Use = LoginType.GUEST
            }
        }
        val loginInfo = LoginRequest()
        loginInfo.loginType = loginType2Use
        loginInfo.uin = uin
        // id and token are the values that isSameLogin compares, so a new suid or cookie forces a
        // fresh SDK login.
        loginInfo.id = SuidFetcher.getInstance().getSuid()
        loginInfo.token = UserInfoManager.createCookieStr()
        val sdkType = ServiceRegistry.getService(SdkTypeProvider::class.java)?.getSdkType()
        // True only for the ANCHOR and FULL SDK types. A missing SdkTypeProvider gives null and
        // therefore false.
        loginInfo.isAnchor = sdkType == LiveConfig.SDKType.ANCHOR || sdkType == LiveConfig.SDKType.FULL
        return loginInfo
    }
}
