/*
 * Reports the user's push switches to the server. buildPushSwitchRequest reads the system
 * notification permission and the push flags in the shared setting info at the moment it is
 * called, and writes each one as a "1" or "0" POST body field. reportPushSwitch builds that
 * request, submits it and only logs the outcome: nothing is retried and nothing is returned to the
 * caller.
 */
package com.tencent.news.ui.pushsetting

import com.tencent.news.constants.UrlConstants
import com.tencent.news.log.LogFacade
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.news.widget.notify.NotificationEnabledChecker

import kotlin.jvm.JvmStatic

/**
 * Holds no state of its own, so every report rebuilds the request and sends the settings as they
 * are at that call.
 */
object PushSwitchReporter {

    /**
     * 上报用户开关
     */
    @JvmStatic
    fun reportPushSwitch() {
        // The request is built before the log line so the line can show its debug URL.
        val request = buildPushSwitchRequest()
        LogFacade.warnMessage("PushSync", "reportPushSwitchState begin request:${request.debugUrl}")
        // False is passed to responseOnMain, so the callbacks are not requested on the main
        // thread; they only write log lines and touch no UI.
        request.responseOnMain(false)
            .response(object: ResponseCallback<Any>{
                override fun onSuccess(response: TNRequest<Any>?, tnResponse: CommandResult<Any>?) {
                    LogFacade.warnMessage("PushSync", "reportPushSwitchState success:")
                }
                override fun onCanceled(response: TNRequest<Any>?, tnResponse: CommandResult<Any>?) {
                    LogFacade.warnMessage("PushSync", "reportPushSwitchState be canceled")
                }
                override fun onError(response: TNRequest<Any>?, tnResponse: CommandResult<Any>?) {
                    // The branch tests data rather than tnResponse itself, so a non-null response
                    // whose data is null also reaches the else branch and is logged as null.
                    if (tnResponse?.data != null)  {
                        LogFacade.error("PushSync", "reportPushSwitchState tnResponse error:${tnResponse.message}")
                    } else {
                        LogFacade.error("PushSync", "reportPushSwitchState tnResponse is null")
                    }
                }
            }).submit()
    }

    /**
     * Public, so the request can be built without sending it. Each flag maps true to "1" and false
     * to "0". For example, with notifications blocked in system settings and isIfPush on, the body
     * gets push_switch_sys=0 and push_switch_all=1.
     */
    fun buildPushSwitchRequest(): TNRequest.PostRequest<Any> {
        val settingInfo = SettingObservable.getInstance().settingInfo
        // push_switch_sys comes from the system's per-app notification permission, not from in-app
        // settings, so it can disagree with every other field.
        val notificationsEnabled = NotificationEnabledChecker.areNotificationsEnabled(AppUtil.getGlobalApplication())
        // The endpoint is the read host plus syncPushSwitch; each field after push_switch_sys
        // copies exactly one settingInfo flag.
        return TNRequest.PostRequest<Any>(
            UrlConstants.readHostUrl + "syncPushSwitch"
        )
            .addBodyParam("push_switch_sys",
                if (notificationsEnabled) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_all",
                if(settingInfo.isIfPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_buz",
                if (settingInfo.isIfNewsPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_follow",
                if (settingInfo.isIfOmPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_channel",
                if (settingInfo.isIfChannelPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_reply",
                if (settingInfo.isIfCommentPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_like",
                if (settingInfo.isIfZanPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_fans",
                if (settingInfo.isIfFansPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_topic",
                if (settingInfo.isIfTopicPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_order",
                if (settingInfo.isIfOrderPush) {
                    "1"
                } else {
                    "0"
                }
            )
            .addBodyParam("push_switch_task",
                if (settingInfo.isIfTaskPush) {
                    "1"
                } else {
                    "0"
                }
            )
    }
}
