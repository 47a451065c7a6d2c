/*
 * Drives a push notification guide through PushPopupListener callbacks. Showing starts
 * NotifyGuideController only when a remote switch allows it, closing and pausing forward to the
 * controller, and isShowing checks that remote copywriting and its Android text are configured.
 */
package com.tencent.news.usergrowth.impl

import android.content.Context
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.NotifyGuideWuWeiConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupListener
import com.tencent.news.usergrowth.controller.NotifyGuideController
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

@Service(
    service = PushPopupListener::class
)
class PushGuideImpl : PushPopupListener {

    override fun onShow(activity: Context) {
        // The switch defaults to false, so without a delivered config value onShow does nothing.
        if (!RDConfig.getBoolean("enablePushFreqGuideDialog", false)) {
            return
        }
        NotifyGuideController.instance.start(activity)
    }

    override fun onClose() {
        NotifyGuideController.instance.recordFirstInstall()
    }

    override fun onPause() {
        NotifyGuideController.instance.clearEntered()
    }

    override fun isShowing(): Boolean {
        val copyWriting = RemoteConfigValues.getNotificationPopupCopywriting()
        val notifyConfig = AppEnv.getConfig().configManager.getConfig(
            NotifyGuideWuWeiConfig::class.java
        )
        // Short-circuits: an empty copywriting key yields false without a lookup; otherwise the
        // matching entry's androidText must be non-null and non-empty.
        return notifyConfig != null &&
            !StringUtil.isEmpty(copyWriting) &&
            notifyConfig.getConfig(copyWriting)?.androidText.isNullOrEmpty().not()
    }
}
