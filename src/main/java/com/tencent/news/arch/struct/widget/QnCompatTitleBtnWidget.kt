/*
 * Tags the shared TitleBtnWidget model with struct widget type "title_btn", adding nothing else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.TitleBtnWidget

@StructWidgetType("title_btn")
class QnCompatTitleBtnWidget : TitleBtnWidget()
