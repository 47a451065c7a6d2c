/*
 * Computes the height, in dp, that is reported for a map picture card.
 */
package com.tencent.news.newsdetail.render.content.nativ.map

import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.NewsViewStyler
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils

@JvmField
val mapPicHeightRes = ResourceIds.video_group_view_height

val expectedHeight: Int
    get() {
        val screenWidth = ScreenUtils.getScreenWidth()
        // 可用宽度除以 2.88 得到地图高度
        val mapHeight = (DimenUtils.getDimen(mapPicHeightRes).toFloat()
            + (screenWidth - DimenUtils.dpToPx(NewsViewStyler.getDefaultSize()) * 2) / 2.88f).toInt()
        return DimenUtils.pxToDp(mapHeight)
    }
