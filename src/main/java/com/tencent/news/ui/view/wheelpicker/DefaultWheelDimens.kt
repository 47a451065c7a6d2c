/*
 * Supplies fixed wheel-picker dimensions: item width and height come straight from shared resource
 * ids, and the top and bottom paddings come from one dimension resource converted to pixels, so
 * the two paddings are always equal.
 */
package com.tencent.news.ui.view.wheelpicker

import com.tencent.news.res.ResourceIds
import com.tencent.news.res.R
import com.tencent.news.utils.view.DimenUtils

class DefaultWheelDimens : WheelDimens {
    override fun getItemWidth(): Int {
        return ResourceIds.itemWidth
    }

    /**
     * 列表项高度
     */
    override fun getItemHeight(): Int {
        return ResourceIds.itemHeight
    }

    /**
     * 顶部填充
     */
    override fun getTopPadding() = DimenUtils.getPixelSize(R.dimen.D166)

    /**
     * 尾部填充
     */
    override fun getBottomPadding() = DimenUtils.getPixelSize(R.dimen.D166)
}
