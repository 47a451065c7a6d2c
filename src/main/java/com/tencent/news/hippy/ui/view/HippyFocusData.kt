/*
 * Pairs a follow-button type, possibly null, with its Hippy parameter map.
 */
package com.tencent.news.hippy.ui.view

import com.tencent.mtt.hippy.common.HippyMap

data class HippyFocusData(
    @param:FollowButtonType val type: String?,
    val params: HippyMap
)
