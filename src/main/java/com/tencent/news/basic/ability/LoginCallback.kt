/*
 * Turns login subscriber callbacks into the ability's result map: cancel, cancel-without-login and
 * failure all report FAIL, and success reports SUCCESS. keepSubscription decides whether the
 * subscriber stays registered until a success is reported. privacyPending holds back the success
 * report until an AccountLoginEvent arrives.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.rx.RxBus
import com.tencent.news.video.auth.login.model.AccountLoginEvent

class LoginCallback(
    private var resultCallback: (Map<String, Any?>) -> Unit,
    private var keepSubscription: Boolean,
    private var privacyPending: Boolean,
) : AbsLoginSubscriber() {

    /**
     * When keepSubscription is true the base class is told not to unsubscribe at once, and this
     * subscriber removes itself after a successful report.
     */
    override fun isUnsubscribeAtOnce(): Boolean = !keepSubscription

    override fun onLoginCancel() {
        super.onLoginCancel()
        notifyLoginResult(false, AbilityCallbackErrorCode.FAIL.eCode)
    }

    override fun onLoginCancelWithoutLogin() = onLoginCancel()

    override fun onLoginFailure(s: String) = onLoginCancel()

    override fun onLoginSuccess(s: String) {
        if (privacyPending) {
            waitForPrivacyState {
                notifyLoginResult(true, AbilityCallbackErrorCode.SUCCESS.eCode)
            }
        } else {
            notifyLoginResult(true, AbilityCallbackErrorCode.SUCCESS.eCode)
        }
    }

    private fun notifyLoginResult(
        success: Boolean,
        errCode: Int,
    ) {
        // The numeric error code is passed on as a string, so SUCCESS and FAIL reach the callback
        // as their eCode text.
        LoginAbilityHelper.notifyLoginResult(resultCallback, success, errCode.toString())
        if (success) {
            unsubscribeIfNeeded()
        }
    }

    private fun unsubscribeIfNeeded() {
        if (keepSubscription) {
            unsubscribe()
        }
    }

    private fun waitForPrivacyState(invokeCallback: (Boolean) -> Unit) {
        // The sticky observable also delivers an AccountLoginEvent posted before this call, and
        // first() takes just one event.
        RxBus.getDefault()
            .toObservableWithSticky(AccountLoginEvent::class.java)
            .first()
            .subscribe { event ->
                invokeCallback(event.success)
                unsubscribe()
            }
    }
}
