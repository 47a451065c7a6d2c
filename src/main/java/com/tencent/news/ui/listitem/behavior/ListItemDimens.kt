/*
 * Resolves two dimension resources into top-level pixel values, one integer and one float, for
 * list items.
 */
package com.tencent.news.ui.listitem.behavior

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

// 列表项使用的尺寸
val intValue = DimenUtils.getPixelSize(ResourceIds.intValueDimen)
val floatValue = DimenUtils.getDimenPx(ResourceIds.floatValueDimen)
