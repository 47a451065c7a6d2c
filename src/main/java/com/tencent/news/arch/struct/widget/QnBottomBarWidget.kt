/*
 * Registers the base bottom bar widget under the "bottom_bar" type, unchanged.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.BottomBarWidget

@StructWidgetType("bottom_bar")
class QnBottomBarWidget : BottomBarWidget()
