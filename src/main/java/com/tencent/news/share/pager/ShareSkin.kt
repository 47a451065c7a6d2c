/*
 * Two kinds of share skin: a named style type, or a start/end color pair.
 */
package com.tencent.news.share.pager

import androidx.annotation.ColorInt

sealed interface ShareSkin {

  /**
   * 样式类别
   */
  class TypedStyle(val styleType: StyleType) : ShareSkin

  /**
   * 2 种颜色
   */
  class ColorPair(@ColorInt val startColor: Int, @ColorInt val endColor: Int) : ShareSkin
}
