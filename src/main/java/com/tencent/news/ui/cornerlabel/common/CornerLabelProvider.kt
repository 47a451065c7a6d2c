/*
 * Contract every label source implements: shouldApply gates it against the passed label list,
 * createLabels builds its labels or null.
 */
package com.tencent.news.ui.cornerlabel.common

interface CornerLabelProvider {
    fun shouldApply(entity: CornerLabelEntity, list: MutableList<CornerLabelData>):Boolean

    fun createLabels(entity: CornerLabelEntity):Array<CornerLabelData>?
}
