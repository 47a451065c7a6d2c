/*
 * A thing header video container for the hot tab that differs from its parent only in taking the
 * live-status top margin from the hot-tab dimension resource.
 */
package com.tencent.news.tag.biz.thing.controller

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds

class ThingHeaderVideoContainer4HotTab @JvmOverloads constructor(
    context: Context,
    isLive: Boolean = false,
    attrs: AttributeSet? = null
) : ThingHeaderVideoContainer(context, isLive, attrs) {
    override fun getLiveStatusMarginTop(): Int {
        return getDimenPixels(ResourceIds.liveStatusMarginTopHotTab)
    }
}
