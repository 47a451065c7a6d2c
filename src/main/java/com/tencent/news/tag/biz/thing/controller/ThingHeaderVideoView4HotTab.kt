/*
 * A thing header video view for the hot tab. When it is built, it sets the live-status wrapper's
 * top margin from the hot-tab dimension resource.
 */
package com.tencent.news.tag.biz.thing.controller

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.thing.view.ThingHeaderVideoView
import com.tencent.news.utils.view.ViewUtils

class ThingHeaderVideoView4HotTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThingHeaderVideoView(context, attrs) {
    init {
        ViewUtils.setTopMarginFromDimen(getLiveStatusWrapper(), ResourceIds.liveStatusMarginTopHotTab)
    }
}
