/*
 * Tags the shared ItemCardWidget model with struct widget type "item_card", adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.ItemCardWidget

@StructWidgetType("item_card")
class QnItemCardWidget : ItemCardWidget()
