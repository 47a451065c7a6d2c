/*
 * Player widget model with nullable title and fake-back flags, which default to false, a
 * corner-rounding dimension and a match-parent switch.
 */
package com.tencent.news.video.componentsexp.model

import androidx.annotation.DimenRes
import com.tencent.news.res.ResourceIds

class WidgetPlayerData : WidgetData() {
    companion object {
        private const val serialVersionUID = -3686167288033350052L
    }

    var includeTitle: Boolean? = false
    var includeFakeBack: Boolean? = false

    /**
     * Holds a dimension resource id, not a pixel value, so it must be resolved through resources
     * before use.
     */
    @DimenRes
    var roundDimen = ResourceIds.defaultRoundDimen
    var matchParent = false
}
