/*
 * Gates publishing on a remote switch and a stored suid flag, and shows a remote or default
 * message when publishing is blocked.
 */
package com.tencent.news.oauth

import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.tip.ToastHelper2

object PublishForbidGuard {

    @JvmStatic
    fun checkPublishAllowed(): Boolean {
        // A missing config defaults to 1, so the stored flag is checked unless the switch is
        // remotely set to some other value.
        if (RemoteValueConfig.getRemoteInt("remote_enable_forbid_publish_ip", 1) != 1) {
            return true
        }
        // Any stored value other than 1 blocks publishing here.
        if (SuidStorage.getPublishForbidden() != 1) {
            ToastHelper2.getInstance().showWithDuration(getForbiddenPublishMessage(), 0)
            return false
        }
        return true
    }

    fun getForbiddenPublishMessage(): String {
        val remoteMessage = RemoteValueConfig.getRemoteString("remote_forbidden_publish_for_ip", "")
        return when {
            // Null or empty remote text falls back to the built-in maintenance message.
            remoteMessage.isNullOrEmpty() -> "服务维护中，请稍后再试"
            else -> remoteMessage
        }
    }
}
