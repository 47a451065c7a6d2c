/*
 * Computes, once on first access, the content width and the width of each tag so that 3 or 4 tags
 * fill a row; TagFlowItemView applies that tag width.
 */
package com.tencent.news.biz_724.view

import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.DimenUtils

internal object ItemSizing {
    /**
     * The screen width is read only once, so later screen-width changes are not seen; the
     * horizontal padding is removed from both sides.
     */
    private val contentWidth = ScreenUtils2.getScreenWidth() - DimenUtils.getPixelSize(ResourceIds.contentHorizontalPadding) * 2

    // 字体放大时每行 3 个，否则每行 4 个
    private val itemWidth = (if (AppUtil.getFontScale() > 1f) 3 else 4).let { columns ->
        (contentWidth - getDimenInt(ResourceIds.tagFlowHorizontalPadding) * 2 - getDimenPixels(ResourceIds.tagFlowItemSpacing) * (columns - 1)) / columns
    }

    fun getContentWidth(): Int = contentWidth

    fun getItemWidth(): Int = itemWidth
}
