/*
 * Handles the "login" protocol request by picking one of three login paths on the main thread and
 * reporting the outcome through the supplied callback. When a privacy check must come first, the
 * login type, bundle and path choice are parked in companion-object state. That state is shared by
 * every instance. The login then resumes when a LoginEvent arrives on RxBus. Each instance
 * subscribes to that stream when it is constructed, and the subscription ends only through
 * onDestroy.
 */
package com.tencent.news.basic.ability

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.login.event.LoginEvent
import com.tencent.news.login.module.api.LoginApi
import com.tencent.news.login.module.api.LoginAvailabilityChecker
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.oem.OemDetector
import com.tencent.news.oauth.presenter.LoginPresenterImpl
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.view.ucheader.LoginLoadingView
import com.tencent.news.utils.AppUtil
import org.json.JSONObject
import rx.Subscription

@Protocol(name = "login")
class LoginAbility : ProtocolHandler, LifecycleObserver {
    /**
     * Kept so onDestroy can end the RxBus subscription; every LoginEvent reaches handleLoginEvent,
     * which acts only while a privacy check is pending.
     */
    private val eventSubscription: Subscription

    init {
        eventSubscription =
            RxBus.getDefault().toObservable(LoginEvent::class.java)
                .subscribe { event -> handleLoginEvent(event) }
    }

    /**
     * Runs only if this object has been added as an observer of a Lifecycle; otherwise the
     * subscription stays open.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        eventSubscription.unsubscribe()
    }

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?,
    ) {
        // directLogin takes precedence over supportType. optInt gives 0 and optString gives ""
        // when the key is missing, so {"directLogin":1,"supportType":"qq"} takes the direct path
        // and {} falls through to the context path.
        if (params.optInt("directLogin") != 0) {
            AppUtil.runOnMainThread {
                runDirectLogin(this, params, callback, context)
            }
        } else if (params.optString("supportType").isNotEmpty()) {
            AppUtil.runOnMainThread {
                runSupportTypeLogin(this, params, callback, context)
            }
        } else {
            AppUtil.runOnMainThread { runLoginWithContext(context, this, params, callback) }
        }
    }

    fun directLogin(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?,
    ) {
        // With no context or no activity the method returns and the callback is never invoked.
        val abilityContext = context ?: return
        val activity = abilityContext.context ?: return
        val typeStr = params.optString("type")
        // A missing or unknown type maps to 0; "huawei" uses whatever value OemDetector reports.
        val type = when (typeStr) {
            "weixin" -> 1
            "huawei" -> OemDetector.oemType
            "phone" -> 6
            else -> 0
        }

        val bundle = Bundle().apply {
            putBoolean("login_privacy_allowed", LoginAbilityHelper.isPrivacyAllowedFromRequest(params))
            if (LoginAbilityHelper.isFromMainTab(params)) {
                putString("login_from", "tab4")
                Services.get(LoginApi::class.java)?.reportLoginResult()
            }
            if (type == 6) {
                // Only the "phone" type, mapped to 6, sets this flag.
                putBoolean("phone_login_need_to_mobile_page", true)
            }
            putBoolean("isQuickLogin", params.optBoolean("isQuickLogin", false))
            putBoolean("disableShowTipsAfterLogin", params.optBoolean("disableShowTipsAfterLogin", false))
            putString("loginLastId", params.optString("loginLastId", ""))
        }

        // On success the callback gets true with an empty error string before the dialog hides; on
        // dismissal the shared presenter is cleared, so a later resume in handleLoginEvent finds
        // no presenter and does nothing.
        val loading =
            LoginLoadingView(activity, bundle).apply {
                setSuccessCallback {
                    LoginAbilityHelper.notifyLoginResult(callback, true, "")
                    hideLoadingDialog()
                }
                setDismissCallback { setLoginPresenter(null) }
            }

        // These must be stored before the availability check, because handleLoginEvent reads them
        // when the login resumes.
        pendingCallback = callback
        loginType = type
        pendingLoginBundle = bundle
        // Example: privacy not allowed in the request, dialog required, and no ignorePrivacyCheck
        // gives true, so login waits for canLogin instead of starting at once.
        needPrivacyCheck = needsPrivacyCheck(params) && !params.optBoolean("ignorePrivacyCheck", false)

        val presenter = LoginPresenterImpl(loading).also { setLoginPresenter(it) }
        if (needPrivacyCheck) {
            // Login resumes from handleLoginEvent once the privacy state is confirmed.
            Services.get(LoginAvailabilityChecker::class.java)?.canLogin(activity)
        } else {
            presenter.startLogin(type, bundle)
        }
    }

    /**
     * True only when the request has not already allowed privacy and the helper says the privacy
     * dialog should be shown.
     */
    private fun needsPrivacyCheck(params: JSONObject): Boolean =
        !LoginAbilityHelper.isPrivacyAllowedFromRequest(params) &&
            LoginAbilityHelper.shouldShowPrivacyDialog(params)

    companion object {
        // Companion state is shared by all instances, so a newer request overwrites the pending
        // data of an older one.
        private var oemLoginListener: LoginHelper.LoginRequest2? = null
        private var needPrivacyCheck: Boolean = false
        private var loginPresenter: LoginPresenterImpl? = null
        private var pendingLoginBundle: Bundle? = null
        private var loginType = -1
        private var usePresenter = false
        private var pendingCallback: ((Map<String, Any?>) -> Unit)? = null

        fun isNeedPrivacyCheck(): Boolean = needPrivacyCheck

        fun setLoginPresenter(presenter: LoginPresenterImpl?) {
            loginPresenter = presenter
        }

        fun setOemLoginListener(listener: LoginHelper.LoginRequest2?) {
            oemLoginListener = listener
        }

        private fun runDirectLogin(
            handler: LoginAbility,
            params: JSONObject,
            callback: (Map<String, Any?>) -> Unit,
            context: AbilityContext?,
        ) {
            // Tells handleLoginEvent to resume through loginPresenter rather than through
            // oemLoginListener.
            usePresenter = true
            handler.directLogin(params, callback, context)
        }

        private fun runSupportTypeLogin(
            handler: LoginAbility,
            params: JSONObject,
            callback: (Map<String, Any?>) -> Unit,
            context: AbilityContext?,
        ) {
            usePresenter = false
            // On this path the pending flag is raised only for forced QR login; resuming then
            // relies on a listener set through setOemLoginListener.
            needPrivacyCheck =
                handler.needsPrivacyCheck(params) && LoginAbilityHelper.isForceQrLogin(params)
            LoginAbilityHelper.performLoginAction(params, callback, context)
        }

        private fun runLoginWithContext(
            context: AbilityContext?,
            handler: LoginAbility,
            params: JSONObject,
            callback: (Map<String, Any?>) -> Unit,
        ) {
            // The login task runs inside the block handed to ensureLoggedIn, which receives the
            // Android context or null.
            LoginAbilityHelper.ensureLoggedIn(context?.context) {
                runLoginTask(handler, params, callback, context)
            }
        }

        private fun runLoginTask(
            handler: LoginAbility,
            params: JSONObject,
            callback: (Map<String, Any?>) -> Unit,
            context: AbilityContext?,
        ) {
            usePresenter = false
            needPrivacyCheck =
                handler.needsPrivacyCheck(params) && LoginAbilityHelper.isForceQrLogin(params)
            LoginAbilityHelper.performLoginAction(params, callback, context)
        }

        // Resumes a login that was held back for the privacy check.
        private fun handleLoginEvent(event: LoginEvent) {
            // Any LoginEvent triggers the resume while the flag is set, whatever the event
            // carries.
            if (!needPrivacyCheck) return

            // The parked bundle is marked as privacy-allowed before the restart, and the Hippy
            // side is told the new privacy state.
            pendingLoginBundle?.putBoolean("login_privacy_allowed", true)
            val map = HippyMap()
            map.pushBoolean("isPrivacyAllowed", true)
            HippyUtils.dispatchEvent("updatePrivacyState", map)

            if (usePresenter) {
                loginPresenter?.startLogin(loginType, pendingLoginBundle)
            } else {
                oemLoginListener?.let { LoginHelper.startLoginRequest(it) }
            }

            // Cleared after resuming, so a later LoginEvent does not start the login a second
            // time.
            needPrivacyCheck = false
        }
    }
}
