/*
 * Tags the shared CommonHeaderWidget model with struct widget type "common_header", adding nothing
 * else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.CommonHeaderWidget

@StructWidgetType("common_header")
class QnCompatHeaderWidget : CommonHeaderWidget()
