/*
 * On the UI thread, asks the notification switch checker to prompt and, when it agrees, opens the
 * system notification settings for the app.
 */
package com.tencent.news.basic.ability

import android.app.Activity
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.push.mainproc.NotificationSwitchChecker
import com.tencent.news.widget.notify.NotificationSettingsHelper
import org.json.JSONObject

@Protocol(name = "gotoSysPushSettingPage", uiThread = true)
class GotoSysPushSettingPageAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // With no Activity context the handler returns without invoking the callback at all.
        val activity = (context?.context as? Activity) ?: return
        // The settings page opens only when tryPrompt returns true; success is reported either
        // way.
        if (NotificationSwitchChecker.getInstance().tryPrompt(activity)) {
            NotificationSettingsHelper.openAppNotificationSettings(activity)
        }
        callbackSuccess(callback)
    }
}
