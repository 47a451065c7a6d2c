/*
 * Default layout margins for detail items: left, right and bottom share one dimension resource
 * converted to pixels, and top is zero. Implementers override each side separately.
 */
package com.tencent.news.newsdetail.view

import androidx.annotation.Dimension
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

interface DetailItemView : DetailView {
    @Dimension
    fun getMarginBottom(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.detailItemMargin)
    }

    @Dimension
    fun getMarginLeft(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.detailItemMargin)
    }

    @Dimension
    fun getMarginRight(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.detailItemMargin)
    }

    @Dimension
    fun getMarginTop(): Int {
        return 0
    }
}
