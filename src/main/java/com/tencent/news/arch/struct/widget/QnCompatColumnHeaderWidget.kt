/*
 * Registers the base column header widget under the "column_header" type, adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.ColumnHeaderWidget

@StructWidgetType("column_header")
class QnCompatColumnHeaderWidget : ColumnHeaderWidget()
