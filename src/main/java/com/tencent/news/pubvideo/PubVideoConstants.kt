/*
 * Shared padding sizes and text colour attribute ids for the video publish screens; the two
 * paddings are read once, when these top-level values are first accessed.
 */
package com.tencent.news.pubvideo

import com.tencent.news.res.ResourceIds
import com.tencent.news.settings.AttrIds
import com.tencent.news.utils.view.DimenUtils

val paddingLarge: Int = DimenUtils.getDimenSize(ResourceIds.largePaddingDimen)

val paddingSmall: Int = DimenUtils.getDimenSize(ResourceIds.smallPaddingDimen)


val colorPrimary = AttrIds.textColorPrimary

val colorSecondary = AttrIds.textColorSecondary
