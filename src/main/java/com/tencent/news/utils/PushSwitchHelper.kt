/*
 * Push-related reporting helpers. One flattens the user's push settings into report parameters,
 * one maps a focus item type to its report tag, and one reports a toast as an exposed element.
 * None of them change settings or show UI themselves.
 */
package com.tencent.news.utils

import android.content.Context
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.model.SettingInfo
import com.tencent.news.utils.platform.ScreenUtils2

object PushSwitchHelper {

    @JvmStatic
    fun buildPushSwitchMap(settingInfo: SettingInfo): Map<String, String> {
        // LinkedHashMap keeps the ten keys in this insertion order. Each value is "1" when the
        // setting is on and "0" otherwise.
        val map = LinkedHashMap<String, String>()
        map["push_switch_all"] = if (settingInfo.isIfPush) "1" else "0"
        map["push_switch_buz"] = if (settingInfo.isIfNewsPush) "1" else "0"
        map["push_switch_follow"] = if (settingInfo.isIfOmPush) "1" else "0"
        map["push_switch_channel"] = if (settingInfo.isIfChannelPush) "1" else "0"
        map["push_switch_reply"] = if (settingInfo.isIfCommentPush) "1" else "0"
        map["push_switch_like"] = if (settingInfo.isIfZanPush) "1" else "0"
        map["push_switch_fans"] = if (settingInfo.isIfFansPush) "1" else "0"
        map["push_switch_topic"] = if (settingInfo.isIfTopicPush) "1" else "0"
        map["push_switch_order"] = if (settingInfo.isIfOrderPush) "1" else "0"
        map["push_switch_task"] = if (settingInfo.isIfTaskPush) "1" else "0"
        return map
    }

    @JvmStatic
    fun getFocusTagForType(type: String): String {
        // Unlisted types, including an empty string, fall back to "focus_tag"; for example,
        // "quick_ask" gives "answer".
        return when (type) {
            "live_forecast" -> "reserve_live"
            "thing_focus" -> "focus_thing"
            "quick_ask" -> "answer"
            "user_focus" -> "focus_om"
            else -> "focus_tag"
        }
    }

    // Reports the toast as an "em_toast" element carrying its text
    @JvmStatic
    fun showToast(context: Context, message: String) {
        // Nothing is displayed. A detached View stands in for the toast, takes the context's root
        // view as its logical parent, and is registered for exposure only, not clicks.
        val view = View(context)
        ElementReporter.setLogicParent(view, ScreenUtils2.getRootView(context))
        ElementReporter.Builder().setElementId(view, "em_toast").setReportClick(false).setReportExposure(true).report()
        // The toast text is attached as "toast_tips" on the same view after report() has been
        // called.
        val params = LinkedHashMap<String, Any>()
        params["toast_tips"] = message
        ElementReporter.setElementParams(view, params)
    }
}
