/*
 * Tags the shared ShareBtnWidget model with struct widget type "share_btn", adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.ShareBtnWidget

@StructWidgetType("share_btn")
class QnShareBtnWidget : ShareBtnWidget()
