/*
 * Implements LoginApi by forwarding every call to EnhanceLoginManager, LoginJumpConfig or
 * LastLoginManager and keeps no state of its own, so results and side effects come from those
 * objects.
 */
package com.tencent.news.login.module.service.impl

import android.content.Context
import com.tencent.news.login.module.api.LoginApi
import com.tencent.news.login.module.utils.EnhanceLoginManager
import com.tencent.news.login.module.utils.LoginJumpConfig
import com.tencent.news.oauth.backup.LastLoginManager
import com.tencent.news.qnrouter.annotation.Service

@Service(service = LoginApi::class, singleton = true)
class LoginModuleServiceImpl : LoginApi {
    override fun clearLoginState() {
        EnhanceLoginManager.saveShowRecord(true)
    }

    /**
     * The result is whatever canShowLoginGuide reports, with the three arguments passed through
     * unchanged.
     */
    override fun jumpToLoginPage(context: Context, loginLog: String, isTab4: Boolean): Boolean {
        return EnhanceLoginManager.canShowLoginGuide(context, loginLog, isTab4)
    }

    override fun getLoginType(): Int {
        // The config's show-limit count is returned as the login type without any mapping.
        return LoginJumpConfig.fullScreenLoginInTab4ShowLimitCount
    }

    override fun isLoggedIn(): Boolean {
        return LoginJumpConfig.needLoginBeforeJumpToTab4
    }

    override fun refreshLoginState() {
        // The start record is taken before the device's last-login info is fetched, in that fixed
        // order.
        EnhanceLoginManager.recordStartIfEnabled()
        LastLoginManager.fetchDeviceLastLoginInfo()
    }

    override fun isPhoneLogin(): Boolean {
        return LoginJumpConfig.needLoginAfterJumpToTab4
    }

    override fun reportLoginResult() {
        EnhanceLoginManager.markDialogShown()
    }


    override fun openLoginUrl(loginLog: String, context: Context) {
        EnhanceLoginManager.showLoginDialogDelayed(loginLog, context)
    }
}
