/*
 * Tags the shared HotSpotBtnWidget model with struct widget type "hotspot_btn", adding nothing
 * else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.HotSpotBtnWidget

@StructWidgetType("hotspot_btn")
class QnHotSpotBtnWidget : HotSpotBtnWidget()
