/*
 * Router-registered MeasureService that converts dp sizes to pixels by delegating to
 * ListItemUtils.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.MeasureService

@Service
class UnitConvertService : MeasureService {
    /**
     * Converts a dp width and height together into a pixel size pair.
     */
    override fun toPixelSizePair(dpWidth: Float, dpHeight: Float) = ListItemUtils.calcWidthPx(dpWidth, dpHeight)

    override fun toPixelSize(dpSize: Float) = ListItemUtils.calcWidthFromDp(dpSize)
}
