/*
 * Shows and hides the type 1102 local-channel tip through the TipManagerApi service found by
 * Services. show dismisses any current 1102 tip, asks the manager to show a new one on the current
 * alive activity with the target channel and source channel id in a bundle, and marks the target
 * channel recommended only when that succeeds.
 */
package com.tencent.news.ui.menusetting.tips

import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.menusetting.util.ChangeLocalChannelTipFrequencyController
import com.tencent.news.ui.tips.api.TipManagerApi
import java.io.Serializable

/**
 * 切换本地频道提示的展示与隐藏
 */
object ChangeLocalChannelTipManager {

    /**
     * 提示主动隐藏
     */
    fun dismissTip() {
        if (!TipManagerApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(TipManagerApi::class.java, "_default_impl_", null)?.dismiss(1102)
    }

    fun show(fromChannelId: String, toChannelData: IChannelInfo) {

        dismissTip()

        if (!TipManagerApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val tipManager = Services.get(TipManagerApi::class.java, "_default_impl_", null)

        val result = tipManager?.run {
            showTip(
                ActivityMonitor.getCurrentAliveActivity(),
                1102,
                Bundle().apply {
                    // A channel info that is not Serializable is stored as null.
                    putSerializable("channel_info", toChannelData as? Serializable)
                    putString("from_channel_id", fromChannelId)
                }
            )
        } ?: false

        // 只有成功展示才算出现过
        if(result) ChangeLocalChannelTipFrequencyController.markRecommended(toChannelData.channelKey)
    }

}
