/*
 * Turns a CornerLabelData array into ModuleCornerLabelViewV2 calls. The first entry's type is
 * passed to updateType, and every entry's content is passed, in order, to updateData.
 */
package com.tencent.news.ui.cornerlabel.common

import android.view.ViewGroup
import com.tencent.news.ui.listitem.view.cornerlabel.ModuleCornerLabelViewV2

class CommonCornerLabelView2(parent: ViewGroup?) :
    ModuleCornerLabelViewV2(parent) {

    override fun updateLabelData(labelData: Array<out CornerLabelData>?): Boolean {
        // An empty array passes this check and returns true.
        if (labelData == null) return false
        val dataText = labelData.map { it.content }
        val types = labelData.map { it.type }
        if (types.isNotEmpty()) {
            updateType(types[0])
        }
        updateData(dataText.toTypedArray())
        return true
    }
}
