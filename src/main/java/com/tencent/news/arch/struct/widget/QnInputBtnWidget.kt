/*
 * Tags the shared InputBtnWidget model with struct widget type "input_btn", adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.InputBtnWidget

@StructWidgetType("input_btn")
class QnInputBtnWidget : InputBtnWidget()
