/*
 * Handles "enableLocalPush" by prompting the notification switch checker against the current
 * foreground activity, showing a toast when that prompt returns true, then applying the push
 * setting and reporting success.
 */
package com.tencent.news.basic.ability

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.push.mainproc.NotificationSwitchChecker
import com.tencent.news.settings.MenuIds
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONObject

@Protocol(name = "enableLocalPush")
class EnableLocalPushAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // The prompt uses the activity the activity monitor reports as current, not
        // abilityContext, so which screen it appears on depends on what is in the foreground when
        // the call arrives.
        var switchOnResult = NotificationSwitchChecker.getInstance().tryPromptWithData(ActivityMonitor.getCurrentActivity(), json)
        if (switchOnResult){
            //发送一个打开的相关通知
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getString5(MenuIds.MENU_10))
        }
        // The setting is applied and success is reported whether or not the prompt returned true,
        // so the callback does not say if the switch was turned on.
        PushSwitchHelper.applyPushSetting(null, true)
        callbackSuccess(callback)
    }
}
