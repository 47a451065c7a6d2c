/*
 * Guides the user toward subscription reminders by checking system notification permission, the
 * general push switch and the OM push switch. markPendingForeground chooses one action: the
 * subscribed tip, the parent's pending flow, or the push settings page opened with a highlight
 * flag.
 */
package com.tencent.news.ui.pushguide

import android.app.Activity
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 订阅提醒设置引导
 */
class SubscribeRemindGuide(
    activity: Activity?, source: String? = "", fromPushDialog: Boolean = false
) : PushSetGuideManager(activity, source, fromPushDialog) {
    /**
     * Checked in order: all three on shows the tip; notifications off defers to the parent;
     * otherwise OM push off opens settings. Notifications and OM push on with general push off
     * does nothing.
     */
    override fun markPendingForeground(guideUnionSource: String?) {
        if (shouldSkipGuide()) {
            showSubscribedTip()
        } else if (!NotificationStatus.checkNotificationEnabled(context, true)) {
            super.markPendingForeground(guideUnionSource)
        } else if (!PushSwitchHelper.isOmPushEnabled()) {
            QnRouter.createRequestFromUrl(context, "/settings/push").withBoolean("is_show_om_push_blue_tips", true).navigate()
        }
    }

    /**
     * Same choice as above, but only OM push decides.
     */
    override fun showEnabledTip() {
        if (PushSwitchHelper.isOmPushEnabled()) {
            showSubscribedTip()
        } else {
            QnRouter.createRequestFromUrl(context, "/settings/push").withBoolean("is_show_om_push_blue_tips", true).navigate()
        }
    }

    fun shouldSkipGuide(): Boolean {
        return NotificationStatus.checkNotificationEnabled(context, true)
            && PushSwitchHelper.isPushEnabled() && PushSwitchHelper.isOmPushEnabled()
    }

    fun showSubscribedTip() {
        val tip = "订阅提醒已开启\n接受TA的更新通知"
        // Written fully qualified because the imported pushswitch PushSwitchHelper has the same
        // simple name.
        com.tencent.news.utils.PushSwitchHelper.showToast(context, tip)
        ToastHelper2.getInstance().showIfEnabled(tip)
    }
}
