/*
 * Title widget model with a font size, a style string, white-mode and pre-space flags, and extra
 * line spacing.
 */
package com.tencent.news.video.componentsexp.model

import com.tencent.news.utils.AppEnv

class WidgetTitleData : WidgetData() {
    companion object {
        private const val serialVersionUID = -3686167288033350051L
    }

    /**
     * The default is chosen once per instance: 20 when AppEnv.isPlusVersion() returns true,
     * otherwise 16.
     */
    var fontSize = if (AppEnv.isPlusVersion()) { 20 } else { 16 }
    var fontStyle: String = VideoTitleStyle.STYLE_NORMAL.style
    var whiteMode: Boolean? = false
    var hasPreSpace: Boolean? = false
    var lineSpacingExtra: Float? = 0f
}
