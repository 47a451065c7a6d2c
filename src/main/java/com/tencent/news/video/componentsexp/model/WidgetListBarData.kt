/*
 * Open serializable bar model that adds a nullable scene string and a layout mode, which defaults
 * to HORIZONTAL_SAME_GAP, to the base widget fields.
 */
package com.tencent.news.video.componentsexp.model

import com.tencent.news.LayoutMode

open class WidgetListBarData : WidgetData() {
    companion object {
        private const val serialVersionUID = -3686167288033350053L
    }

    var scene: String? = null
    var mode: LayoutMode = LayoutMode.HORIZONTAL_SAME_GAP
}
