/*
 * Tags the shared ListHeaderWidget model with struct widget type "list_header", adding nothing
 * else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.ListHeaderWidget

@StructWidgetType("list_header")
class QnCompatListHeaderWidget : ListHeaderWidget()
