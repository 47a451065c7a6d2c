/*
 * Extension properties read the user agent and current URL from either the Tencent SDK WebView or
 * the platform WebView, giving null for a null view or another view type. adaptForWebViewScrollY
 * rescales scrollY only on devices picked by SDK level and ROM, or by a remote density config.
 */
package com.tencent.news.webview.ext

import android.os.Build
import android.view.View
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.config.SpecialDensityMapConfig
import com.tencent.news.utils.platform.RomUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.smtt.sdk.WebView

val WebView?.userAgent: String?
    get() = this?.settings?.userAgentString

val android.webkit.WebView?.userAgent: String?
    get() = this?.settings?.userAgentString

val View?.hostUrl: String?
    get() = if (this is WebView) {
        url
    } else if (this is android.webkit.WebView) {
        url
    } else {
        null
    }

// On affected devices the reported scroll offset follows the WebView scale, so it is converted to screen density.
fun WebView?.adaptForWebViewScrollY(scrollY: Int): Int = if (isTargetDevice && this != null) {
    (scrollY / scale * ScreenUtils.getDensity()).toInt()
} else {
    // Example: with scale 3.0 and density 2.0, a scrollY of 300 becomes 300 / 3.0 * 2.0 = 200.
    scrollY
}

private val isTargetDevice: Boolean
    get() {
        val matchRomA = Build.VERSION.SDK_INT == 25 && RomUtil.isHuawei()
        val matchRomB = Build.VERSION.SDK_INT == 25 && RomUtil.isVivo()
        val matchRomC = Build.VERSION.SDK_INT == 24 && RomUtil.isOppo()

        // The config is read only when no ROM check matches, and a missing config counts as false.
        return if (matchRomA || matchRomB || matchRomC) {
            true
        } else {
            (AppEnv.getConfig().configManager.getConfig(SpecialDensityMapConfig::class.java))?.isTargetDevice() ?: false
        }
    }
