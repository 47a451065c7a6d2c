/*
 * Implements the router's activity-level push hooks by handing each call to the
 * NotificationSwitchChecker singleton, each method making one delegating call and returning its
 * result where one is expected.
 */
package com.tencent.news.push.impl

import android.app.Activity
import com.tencent.news.biz.push.api.PushRouterApi
import com.tencent.news.push.mainproc.NotificationSwitchChecker
import com.tencent.news.qnrouter.annotation.Service
import org.json.JSONObject

@Service
class ActivityPushImpl: PushRouterApi {

    override fun handleSchemeJump(activity: Activity?, jsonData: JSONObject): Boolean {
        return NotificationSwitchChecker.getInstance().tryPromptWithData(activity, jsonData)
    }

    /**
     * The answer is whatever tryPrompt reports for this activity.
     */
    override fun hasPendingPush(activity: Activity?): Boolean {
        return NotificationSwitchChecker.getInstance().tryPrompt(activity)
    }

    override fun showPushTip(activity: Activity?, channelId: String?) {
        NotificationSwitchChecker.getInstance().bindActivity(activity, channelId)
    }

    override fun onPageResume(activity: Activity?) {
        NotificationSwitchChecker.getInstance().bindActivity(activity)
    }

    /**
     * Handled by recording an app launch with the checker.
     */
    override fun clearCache() {
        NotificationSwitchChecker.getInstance().recordAppLaunch()
    }

    override fun release() {
        NotificationSwitchChecker.getInstance().cancelPendingCheck()
    }
}
