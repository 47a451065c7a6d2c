/*
 * Shows the mute-playback toast only while two remote-configured limits allow it: a
 * CountLimitStore count and a DeviceFrequency total, both defaulting to 1. Each call checks both
 * limits and then records both before showing the toast on PipManager's top context.
 */
package com.tencent.news.video.pip

import android.widget.Toast
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.pip.PipManager
import com.tencent.news.utils.sp.SpUtils.CountLimitStore
import com.tencent.news.utils.sp.SpUtils.DeviceFrequency
import com.tencent.news.utils.tip.ToastHelper2
import kotlin.jvm.JvmStatic

object PipMuteTips {
    private val muteTipsShowCount = RDConfig.getInt("pip_mute_tips_show_count", 1)
    private val muteTipsMaxShowCount = RDConfig.getInt("pip_mute_tips_max_show_count", 1)
    private val muteTipsStore = CountLimitStore(muteTipsShowCount)
    private val muteTipsTotalStore = DeviceFrequency(muteTipsMaxShowCount)

    @JvmStatic
    fun showMuteTips() {
        if (muteTipsStore.isExceeded("pip_mute_tips_show")) return
        if (muteTipsTotalStore.isExceeded("pip_mute_tips_show_total")) return
        // Recording happens only after both checks pass, so the two counters stay in step; if
        // either limit is reached, neither is incremented.
        muteTipsStore.record("pip_mute_tips_show")
        muteTipsTotalStore.record("pip_mute_tips_show_total")
        ToastHelper2.instance.showToast(PipManager.getTopContext(), "静音播放，按【音量键】打开声音", Toast.LENGTH_SHORT)
    }
}
