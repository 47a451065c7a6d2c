/*
 * Mavericks state built from the screen's Bundle; startIndex and images both come from the same
 * start id read from it.
 */
package com.tencent.news.qa.templete.model

import android.os.Bundle
import com.airbnb.mvrx.MavericksState

data class AnswerTempleteState(
    val startIndex: Int,
    val ratio: Float,
    val images: List<Pair<String, String>>
) : MavericksState {
    constructor(bundle: Bundle) : this(
        startIndex = bundle.readStartIndex(),
        ratio = readRatio(),
        images = bundle.readStartIndex().buildImagePairs()
    )
}
