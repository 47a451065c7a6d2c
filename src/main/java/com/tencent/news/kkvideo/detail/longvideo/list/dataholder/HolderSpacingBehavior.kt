package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import android.content.Context

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.res.ResourceIds

/**
 * Margin divider whose spacing is the resId024 dimension in pixels. The context argument is not
 * used.
 */
class HolderSpacingBehavior : MarginDividerBehavior() {

    override fun getSpacing(context: Context): Int {
        return getDimenPixels(ResourceIds.resId024)
    }
}
