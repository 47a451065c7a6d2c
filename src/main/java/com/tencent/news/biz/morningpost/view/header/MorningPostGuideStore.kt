/*
 * Holds the location bubble's shown state: an in-memory flag for this process and a display
 * counter in shared preferences under KEY.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.utils.sp.SpUtils

object MorningPostGuideStore {

    const val KEY = "post_location_guide_bubble_key"
    val prefs: SpUtils.DisplayCounterStore = SpUtils.displayCounterStore
    var isBubbleShown: Boolean = false

    fun readBubbleShownFromSp(): Boolean {
        return prefs.isExceeded(KEY)
    }
}
