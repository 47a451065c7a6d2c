/*
 * Subscribes a user to channels and unsubscribes them, routing each request through
 * ChannelSubscribeApi and recording the channel with ChannelSubscriptionReporter. On a successful
 * subscribe it also turns on channel push in the shared setting info and applies it. It can then
 * show a confirmation toast.
 */
package com.tencent.news.ui.view.channelsubscription

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.biz.push.api.PushRouterApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscribeApi
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionReporter
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.tip.ToastHelper2

@Service
class ChannelSubscriptionService: SubscribeApi {

    /**
     * Passes empty success and failure callbacks, so the result is ignored, and the reporter drops
     * the channel whatever the outcome.
     */
    override fun cancelSubscription(channelId: String) {
        ChannelSubscribeApi.unsubscribe(channelId, {}, {})
        ChannelSubscriptionReporter.removeChannel(channelId)
    }

    override fun doSubscribe(channelId: String, needToast: Boolean) {
        ChannelSubscribeApi.subscribe(channelId, {
            // Runs only in the success callback: it sets ifChannelPush on the shared setting
            // object and applies it through PushSwitchHelper.
            SettingObservable.getInstance().getSettingInfo().let {
                it.ifChannelPush = true
                PushSwitchHelper.applyPushSetting(it, true)
                // When no PushRouterApi service is registered, this defaults to true, so the toast
                // then depends only on needToast.
                val hasPendingPush = Services.get(PushRouterApi::class.java)?.hasPendingPush(ActivityMonitor.getCurrentActivity()) ?: true
                if (hasPendingPush && needToast) {
                    ToastHelper2.getInstance().showDefault("订阅提醒已开启\n接收相关频道的更新通知")
                }
            }
        }) {
            ToastHelper2.getInstance().showDefault("订阅失败")
        }
        // Runs as soon as the request is issued, before either callback fires, so the channel is
        // recorded even if subscribing later fails.
        ChannelSubscriptionReporter.addChannel(channelId)
    }
}
