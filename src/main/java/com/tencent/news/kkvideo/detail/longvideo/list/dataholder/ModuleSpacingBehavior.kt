package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import android.content.Context

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.res.ResourceIds

/**
 * Module-end spacing. Its spacing is the same resId024 dimension that HolderSpacingBehavior uses.
 */
class ModuleSpacingBehavior : MarginDividerBehavior() {
    override fun getSpacing(context: Context): Int = getDimenPixels(ResourceIds.resId024)
}
