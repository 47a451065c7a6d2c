/*
 * Resolves the shadow width in pixels from a dimension resource once, on first access, and exposes
 * it statically.
 */
package com.tencent.news.portrait.impl

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

object PortraitShadowConfig {
    @JvmStatic
    val shadowWidth: Int

    init {
        DimenUtils.getDimenPixelSize(ResourceIds.resId070)
        shadowWidth = DimenUtils.getDimenPixelSize(ResourceIds.resId285)
    }
}
