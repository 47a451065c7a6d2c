/*
 * Static helpers for video views: a network-readiness check and the default cover drawable.
 */
package com.tencent.news.video.view

import androidx.annotation.DrawableRes
import com.tencent.news.framework.entry.EnabledProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResDrawables
import com.tencent.renews.network.netstatus.NetStatusHelper

object VideoViewUtils {

    @JvmStatic
    fun getIsNetworkReady(): Boolean {
        // True only when the EnabledProvider service reports enabled and the device is on Wi-Fi;
        // without Wi-Fi it returns false.
        return Services.call(EnabledProvider::class.java).isEnabled() && NetStatusHelper.isWifi()
    }

    @JvmStatic
    @DrawableRes
    fun getDefaultIconRes(): Int {
        return ResDrawables.coverPlaceholder
    }
}
