/*
 * Tags the shared CommonTitleBarWidget model with struct widget type "common_title_bar", adding
 * nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.CommonTitleBarWidget

@StructWidgetType("common_title_bar")
class QnCompatTitleBarWidget : CommonTitleBarWidget()
