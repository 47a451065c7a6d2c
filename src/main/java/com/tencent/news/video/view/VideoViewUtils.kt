package com.tencent.news.video.view

import androidx.annotation.DrawableRes
import com.tencent.news.framework.entry.EntryProvider
import com.tencent.news.res.ResIdsPrimary
import com.tencent.renews.network.netstatus.NetStatusHelper

object VideoViewUtils {

    @JvmStatic
    fun getIsNetworkReady(): Boolean {
        // True only when the entry is enabled and the connection is Wi-Fi, so a mobile network
        // always gives false.
        return EntryProvider.Companion.get().isEnabled() && NetStatusHelper.isWifi()
    }

    @JvmStatic
    @DrawableRes
    fun getDefaultIconRes(): Int {
        return ResIdsPrimary.default_video_icon
    }
}
