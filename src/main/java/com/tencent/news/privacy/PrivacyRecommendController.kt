/*
 * Drives the personalized recommendation switch through two separate paths. A bus subscription
 * turns ValueEvent values 0 and 2 into matching EventCode publications and then a channel request.
 * applyPersonalizedSwitch writes the switch locally at once for a user without a main login.
 * Otherwise it hands a consumer to the UserActionApi service, and the consumer submits "2" or "1".
 * The local switch changes only in the nested callback's onSuccess, so a failed submit leaves the
 * stored value as it was and only the caller's onFail and a toast follow.
 */
package com.tencent.news.privacy

import com.tencent.news.biz.user.api.ActionCallback
import com.tencent.news.biz.user.api.UserActionApi
import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.ValueEvent
import com.tencent.news.privacy.api.event.EventCode
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.tip.ToastHelper2

/**
 * Personalized recommendation switch controller.
 */
object PrivacyRecommendController {

    /**
     * Subscribe to recommend switch events.
     */
    fun subscribeRecommendEvent() {
        // Every ValueEvent posted on the default bus reaches onRecommendEvent, whatever other code
        // posted it.
        RxBus.getDefault().toObservable<ValueEvent>(ValueEvent::class.java)
            .subscribe { value: ValueEvent -> onRecommendEvent(value) }
    }

    /**
     * Forwards the recommend switch state and refreshes the channels.
     */
    private fun onRecommendEvent(event: ValueEvent) {
        LogUtils.logWarn("privacyTag", "receive recommendEvent type : " + event.value)
        // Only values 0 and 2 act, and any other value such as 1 is just logged. Each acting
        // branch republishes its own number as an EventCode and then requests channels from the
        // default ChannelManager. If that service lookup yields null, the ?. skips the request
        // without error.
        if (event.value == 0) {
            RxBus.getDefault().publish(EventCode(0))
            Services.get(ChannelManager::class.java, "_default_impl_", null)?.requestChannels(4)
        } else if (event.value == 2) {
            RxBus.getDefault().publish(EventCode(2))
            Services.get(ChannelManager::class.java, "_default_impl_", null)?.requestChannels(4)
        }
    }

    /**
     * Apply personalized switch; stored locally only when no user is logged in,
     * otherwise submitted through the user action api first.
     *
     * @param boo: Personalized switch, true: on, false: off.
     * @param callback: Result feedback.
     */
    fun applyPersonalizedSwitch(boo: Boolean, callback: ActionCallback) {
        val userInfo = UserInfoManager.getUserInfo()
        // Without a main login the switch is saved locally and success is reported right away,
        // with no submit to the server.
        if (!userInfo.isMainAvailable) {
            LogUtils.logWarn("privacyTag", "个性化开关1 ： $boo")
            PersonalizedSwitchManager.setPersonalizedSwitch(boo)
            callback.onSuccess()
        } else {
            // The consumer receives the UserActionApi instance and carries both the switch value
            // and the caller's callback into the submit.
            Services.callMayNull(
                UserActionApi::class.java,
                PersonalizedSwitchConsumer(boo, callback)
            )
        }
    }

    class PersonalizedSwitchConsumer(private val boo: Boolean, private val callback: ActionCallback) :
        Consumer<UserActionApi> {
        override fun apply(api: UserActionApi) {
            applySwitch(api)
        }

        /**
         * Submit the switch value: "2" for on, "1" for off.
         */
        fun applySwitch(api: UserActionApi) {
            // The value maps as true to "2" and false to "1", so applying boo = true submits "2".
            val value = if (boo) "2" else "1"
            api.submitAction(
                value,
                PersonalizedSwitchCallback(boo, callback)
            )
        }

        class PersonalizedSwitchCallback(
            private val boo: Boolean, private val callback: ActionCallback
        ) : ActionCallback {
            /**
             * The stored switch is updated only after the submit succeeds, and the caller's
             * callback is invoked after that write.
             */
            override fun onSuccess() {
                LogUtils.logWarn("privacyTag", "个性化开关2 ： $boo")
                PersonalizedSwitchManager.setPersonalizedSwitch(boo)
                callback.onSuccess()
            }

            /**
             * The caller's onFail runs before the toast and the logs, and the locally stored
             * switch is left untouched.
             */
            override fun onFail(msg: String?) {
                callback.onFail(msg)
                ToastHelper2.getInstance().showWithDuration("设置失败", 1)
                LogFacade.warnMessage("privacyTag", "onFail:$msg")
                LogUtils.logWarn("privacyTag", "个性化开关失败 ： $boo")
            }
        }
    }
}
