/*
 * Tags the shared FocusBtnWidget model with struct widget type "focus_btn", adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.FocusBtnWidget

@StructWidgetType("focus_btn")
class QnFocusBtnWidget : FocusBtnWidget()
