/*
 * Top spacer widget model that by default includes the status bar and may set a background
 * drawable.
 */
package com.tencent.news.video.componentsexp.model

import androidx.annotation.DrawableRes

class WidgetTopSpace : WidgetData() {
    companion object {
        private const val serialVersionUID = 1L
    }

    var includeStatusBar = true

    @DrawableRes
    var bgDrawableRes: Int? = null
}
