/*
 * Sets a NewsWebView's textZoom from the app's scale factors, but only when the view allows text
 * zoom.
 */
package com.tencent.news.webview

import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.AdaptScreenManager

fun adjustFontSize(view: NewsWebView) {
    if (!view.enableTextZoom()) return
    view.settings?.textZoom = (100 * getExpectedFontScale()).toInt()
}

private fun getExpectedFontScale(): Float {
    // Example: scaleFactor 1, currentScale 1 and font scale 1.25 give 0.8, so textZoom becomes 80.
    // toInt truncates, so 0.857 gives 85.
    return AppEnv.getConfig().scaleFactor * AdaptScreenManager.getInstance().currentScale / TextSizeHelper.getFontScale(TextSizeHelper.getTextSizeLevel())
}
