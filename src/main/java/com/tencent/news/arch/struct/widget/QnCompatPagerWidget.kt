/*
 * Tags the shared PagerWidget model with struct widget type "common_pager", adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.PagerWidget

@StructWidgetType("common_pager")
class QnCompatPagerWidget : PagerWidget()
