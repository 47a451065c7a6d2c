/*
 * Holds the shared login logic for ability handlers. It turns a request's type string into a
 * numeric login source, and that step can depend on whether the user already has usable QQ or
 * WeChat credentials. It then builds a LoginRequest2 carrying support flags, the source and
 * privacy consent. A source of -1 means no login is started, and the caller is told isLogin=true
 * at once. Results reach the caller through a LoginCallback subscriber, while invokeLoginCallback
 * builds the map with isLogin, errCode and, on success, user info as JSON. A dialog flow asks
 * users with another account kind to switch before a callback runs, and many members are thin
 * wrappers that forward to these helpers.
 */
package com.tencent.news.basic.ability

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.login.module.api.LoginAvailabilityChecker
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.AccountLogoutManager
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.integral.view.buildLoginGuideBundle
import com.tencent.news.ui.integral.view.isLogoutBeforeBindQqWx
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface
import org.json.JSONObject
import rx.Subscriber

object LoginAbilityHelper {
    @JvmStatic
    fun parseLoginType(type: String): Int {
        var loginType = -1
        var t = type
        if (StringUtil.isEmpty(t) || "all" == t) t = "qqorweixin"
        // 登录方式对应的登录来源值
        if ("qq".equals(t, ignoreCase = true)) {
            loginType = 17
        } else if ("weixin" == t) {
            loginType = 38
        } else if ("qqorweixin".equals(t, ignoreCase = true)) {
            loginType = 18
        } else if ("qqconnect".equals(t, ignoreCase = true)) {
            loginType = 89
        } else if ("qqconnectorweixin".equals(t, ignoreCase = true)) {
            loginType = 90
        }
        return loginType
    }

    /**
     * Reads a JSON array of names and ORs in one bit per known name, so unknown entries and
     * duplicates add nothing. For example, ["qq","phone"] gives 0x1 or 0x100000, which is
     * 0x100001. Null or empty input returns 0 before Gson is called.
     */
    private fun parseSupportTypeFlags(str: String?): Int {
        var supportType = 0
        if (str == null || str.isEmpty()) return supportType

        val list = GsonProvider.getGsonInstance().fromJson(str, ArrayList::class.java) as List<*>
        // 支持的登录方式位标记
        list.forEach { item ->
            when(item) {
                "qq" -> supportType = supportType or 0x1
                "weixin" -> supportType = supportType or 0x10
                "phone" -> supportType = supportType or 0x100000
                "huawei" -> supportType = supportType or 0x100
            }
        }
        return supportType
    }

    @JvmStatic
    fun parseLoginTypeChecked(value: String): Int {
        var loginType = -1
        var t = value
        if (StringUtil.isEmpty(t) || "all" == t) t = "qqorweixin"
        when {
            "qq".equals(t, ignoreCase = true) && canUseLoginType(0) -> loginType = 17
            "weixin" == t && canUseLoginType(1) -> loginType = 38
            "qqorweixin".equals(t, ignoreCase = true) && !UserInfoManager.isQqOrWxCookieValid() -> {
                loginType = 18
            }
            "qqconnect".equals(t, ignoreCase = true) && canUseLoginType(0) -> {
                loginType = 89
            }
            "qqconnectorweixin".equals(t, ignoreCase = true) && !UserInfoManager.isQqOrWxCookieValid() -> {
                loginType = 90
            }
        }
        return loginType
    }

    @JvmStatic
    fun isLoginTypeAvailable(type: Int) = if (1 == type) {
        UserInfoManager.isLoginTypeAvailable(type) && !WeixinSpHelper.isTokenOtherError() && !WeixinSpHelper.isRefreshTokenExpired()
    } else UserInfoManager.isLoginTypeAvailable(type)

    @JvmStatic
    fun isLoginAvailable(): Boolean {
        var isLoginAvailable = UserInfoManager.getUserInfo().isMainAvailable()
        // When the main account is WX and has not been logged out, the same WeChat token checks
        // further restrict whether the main account counts as available.
        if (LoginPreferences.getMainAccount().equals("WX", ignoreCase = true) && !LoginPreferences.isWeixinLogout()) {
            isLoginAvailable = isLoginAvailable && !WeixinSpHelper.isTokenOtherError() && !WeixinSpHelper.isRefreshTokenExpired()
        }
        return isLoginAvailable
    }

    /**
     * 当该登录方式或主账号不可用时返回 true，即需要发起登录。
     */
    @JvmStatic
    fun canUseLoginType(type: Int) = !isLoginTypeAvailable(type) || !isLoginAvailable()

    @JvmStatic
    fun isPrivacyDialogSource(params: JSONObject): Boolean {
        val source = params.optString("from", "")
        if (source.isEmpty()) {
            return false
        }
        // The source list comes from remote config and defaults to tab4 and usercenter_entry. An
        // exact match after splitting on commas is required, so spaces around config entries would
        // prevent a match.
        return RDConfig.getString("login_should_show_privacy_dialog_source", "tab4,usercenter_entry")
            .split(",")
            .contains(source)
    }

    @JvmStatic
    fun parseForceQrLogin(params: JSONObject) = params.optBoolean("forceQrLogin", false)

    @JvmStatic
    fun checkFromTab4(params: JSONObject) = "tab4" == params.optString("from", "")

    @JvmStatic
    fun resolveLoginType(params: JSONObject): Int {
        val typeStr = params.optString("type")
        // The legacy switch defaults to true, which selects the unchecked parser. Login depends on
        // current account state only when remote config turns the switch off.
        return if (RDConfig.getLegacySwitch("disable_login_check_ability", true)) {
            parseLoginType(typeStr)
        } else {
            parseLoginTypeChecked(typeStr)
        }
    }

    @JvmStatic
    fun isPrivacyAllowed(params: JSONObject) = params.optInt("isPrivacyAllowed", 0) == 1

    @JvmStatic
    fun performLogin(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val type = resolveLoginType(params)
        // -1 covers both an unknown type and, in checked mode, an account that is already usable.
        // Both are reported as logged in, and no login is started.
        if (type == -1) {
            callbackSuccess(callback, mapOf("isLogin" to true))
            return
        }
        LogUtils.logInfo("LoginAbility", "发起登录:$type")

        val supportType = parseSupportTypeFlags(params.optString("supportType"))
        val isLogoutBeforeBind = isLogoutBeforeBindQqWx(params.optString("from"))
        // withQQLiveAccount is enabled only when it is exactly the string "1".
        val loginCallback = LoginCallback(callback, isLogoutBeforeBind, "1" == params.optString("withQQLiveAccount"))

        // FLAG_ACTIVITY_NEW_TASK lets an activity start from a context that is not an Activity,
        // which context?.context may be, or it may be null.
        @Suppress("UNCHECKED_CAST")
        val loginRequest = LoginHelper.LoginRequest2(loginCallback as Subscriber<LoginEvent>)
            .setContext(context?.context)
            .setSupportType(supportType)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setBossFrom(params.optString("from"))
            .setLoginFrom(type)
            .setLoginPrivacyAllowed(isPrivacyAllowed(params))

        val loginExtras = buildLoginGuideBundle(params)

        // Logout-before-login, the extras and the source are set on the request before either
        // branch below uses it.
        loginRequest.setLogoutMainAccountBeforeLogin(isLogoutBeforeBind)
        loginRequest.putExtras(loginExtras)
        loginRequest.setLoginFromSource(params.optString("from"))
        when {
            // When a privacy check is needed, the request is not started here. Instead, on the
            // main thread it is registered with LoginAbility as the OEM login listener, and
            // LoginAvailabilityChecker is asked about the current activity.
            LoginAbility.isNeedPrivacyCheck() -> AppUtil.runOnMainThread { launchLogin(loginRequest) }
            else -> LoginHelper.startLoginRequest(loginRequest)
        }
    }

    @JvmStatic
    private fun launchLogin(loginRequest: LoginHelper.LoginRequest2) {
        LoginAbility.setOemLoginListener(loginRequest)
        // If Services returns no checker, nothing further happens after the listener is set.
        Services.get(LoginAvailabilityChecker::class.java)?.canLogin(ActivityMonitor.getCurrentActivity())
    }

    @JvmStatic
    fun ensureLoggedIn(context: Context?, callback: Runnable) {
        checkLoginAndPrompt(context, callback)
    }

    @JvmStatic
    fun isForceQrLogin(params: JSONObject) = parseForceQrLogin(params)

    /**
     * 处理切换账号确认后的逻辑。
     */
    @JvmStatic
    fun onSwitchAccountConfirmed(callback: Runnable, dialog: DialogInterface?, which: Int) {
        // Logout is requested before the callback runs.
        AccountLogoutManager.logoutCurrentUser()
        callback.run()
    }

    /**
     * 检查用户登录状态并提示切换账号。
     */
    @JvmStatic
    fun checkLoginAndPrompt(context: Context?, callback: Runnable) {
        // The callback runs at once when there is no context, no usable main account, or a valid
        // QQ/WeChat cookie. Only a usable main account without that cookie gets the dialog. Cancel
        // drops the callback, and OK logs out and then runs it.
        when {
            context == null -> {
                callback.run()
            }
            !UserInfoManager.getUserInfo().isMainAvailable() -> {
                callback.run()
            }
            UserInfoManager.isQqOrWxCookieValid() -> {
                callback.run()
            }
            else -> {
                DialogBuilder.createDialogBuilder(context)
                    .setTitle(AppUtil.getString(ResIds.loginDialogTitle))
                    .setMessage("该功能仅支持微信或QQ账号，是否切换账号？")
                    .setNegativeButton(AppUtil.getString(ResourceIdTable.buttonCancel), null)
                    .setPositiveButton(
                        AppUtil.getString(ResourceIdTable.buttonOkay)
                    ) { dialog, which: Int ->
                        onSwitchAccountConfirmed(callback, dialog, which)
                    }
                    .create()
                    .show()
            }
        }
    }

    /**
     * 调用登录回调，通知结果。
     */
    @JvmStatic
    fun invokeLoginCallback(callback: (Map<String, Any?>) -> Unit, isLogin: Boolean, errCode: String?) {
        // errCode is always put, even when it is null. userInfo is added only on success, as the
        // JSON form of getUserInfoMap.
        val result = HashMap<String, Any?>()
        result["isLogin"] = isLogin
        result["errCode"] = errCode
        if (isLogin) {
            result["userInfo"] = GsonProvider.getGsonInstance().toJson(getUserInfoMap())
        }
        @Suppress("UNCHECKED_CAST")
        callback.invoke(result as Map<String, Any?>)
    }

    @JvmStatic
    fun getUserInfoMap(): Map<String, Any?> {
        return H5JsApiScriptInterface.getUserInfoMap(false)
    }

    @JvmStatic
    fun getLoginType(params: JSONObject): Int {
        return resolveLoginType(params)
    }

    @JvmStatic
    fun shouldShowPrivacyDialog(params: JSONObject): Boolean {
        return isPrivacyDialogSource(params)
    }

    @JvmStatic
    fun isFromMainTab(params: JSONObject): Boolean {
        return checkFromTab4(params)
    }

    @JvmStatic
    fun getUserInfo(): Map<String, Any?> {
        return getUserInfoMap()
    }

    @JvmStatic
    fun notifyLoginResult(callback: (Map<String, Any?>) -> Unit, isLogin: Boolean, errCode: String?) {
        invokeLoginCallback(callback, isLogin, errCode)
    }

    @JvmStatic
    fun performLoginAction(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        performLogin(params, callback, context)
    }

    @JvmStatic
    fun formatFlagEquality(a: Int, b: Int): String {
        // Encodes equality as a string, so (18, 18) gives "1" and (17, 18) gives "0".
        return if (a == b) {
            "1"
        } else {
            "0"
        }
    }

    @JvmStatic
    fun compareLoginFlags(a: Int, b: Int): String {
        return formatFlagEquality(a, b)
    }

    @JvmStatic
    fun isPrivacyAllowedFromRequest(params: JSONObject): Boolean {
        return isPrivacyAllowed(params)
    }
}
