package com.tencent.news.ui.view

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * Computed once when the file's top-level values are first initialized, not per use.
 */
val topPadding = DimenUtils.getPixelSize(ResourceIds.topPaddingRes)
val bottomPadding = DimenUtils.getPixelSize(ResourceIds.bottomPaddingRes)
