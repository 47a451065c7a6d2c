/*
 * Registers the base column pay button widget under the "column_pay_btn" type, unchanged.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.ColumnPayBtnWidget

@StructWidgetType("column_pay_btn")
class QnColumnPayBtnWidget : ColumnPayBtnWidget()
