/*
 * Shows the default login privacy dialog and arms a one-shot listener. The next login event then
 * tells the front end that privacy is allowed. State lives in the companion object, so all
 * instances share one flag and one source string. Each instance subscribes to login events when
 * created.
 */
package com.tencent.news.basic.ability

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.login.event.LoginEvent
import com.tencent.news.login.module.api.LoginAvailabilityChecker
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import org.json.JSONObject

@Protocol(name = "showPrivacyDialog")
class ShowPrivacyDialogAbility : ProtocolHandler {

    /**
     * Every new instance adds its own subscription, and all of them act on the same shared
     * companion state.
     */
    init {
        RxBus.getDefault().toObservable(LoginEvent::class.java)
            .subscribe { onLoginEvent(it) }
    }

    companion object {
        // 隐私协议允许更新状态
        private var privacyAllowed = false

        private var fromSource: String = ""

        /**
         * Runs on any LoginEvent. Nothing is dispatched unless showDialog has armed the flag since
         * the last reset.
         */
        private fun onLoginEvent(it: LoginEvent) {
            if (privacyAllowed) {
                // 不管登录成功还是失败，都重置一下隐私协议状态
                resetPrivacy()

                val hippyMap = HippyMap().apply {
                    pushBoolean("isPrivacyAllowed", true)
                    pushString("from", fromSource)
                }
                HippyUtils.dispatchEvent("updatePrivacyState", hippyMap)
            }
        }

        fun resetPrivacy() {
            privacyAllowed = false
        }

        /**
         * canLogin is called for the current activity, and its result is ignored. fromSource and
         * the flag are set after it.
         */
        private fun showDialog(json: JSONObject) {
            // 设个默认的隐私协议弹窗
            require(LoginAvailabilityChecker::class.java.isInterface) { "receiver must be interface" }
            Services.get(LoginAvailabilityChecker::class.java, "_default_impl_", null)
                ?.canLogin(ActivityMonitor.getCurrentActivity())

            fromSource = json.optString("from")
            // 开启登录成功回调
            privacyAllowed = true
        }
    }

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // The dialog is shown through the scheduler, and the callback is never invoked by this
        // handler.
        SchedulerDispatch.postUtil { showDialog(json) }
    }
}
