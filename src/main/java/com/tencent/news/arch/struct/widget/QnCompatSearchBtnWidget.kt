/*
 * Tags the shared SearchBtnWidget model with struct widget type "search_btn", adding nothing else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.SearchBtnWidget

@StructWidgetType("search_btn")
class QnCompatSearchBtnWidget : SearchBtnWidget()
