/*
 * Contract for a view that displays one cast device, configured with that device and a limit
 * strategy.
 */
package com.tencent.news.video.cast.device

import android.view.View
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.video.cast.model.CastLimitStrategy

/**
 * 投屏设备面板
 */
interface CastDevicePanel {

    fun getView(): View

    fun setDevice(device: CastDevice, strategy: CastLimitStrategy)
}
