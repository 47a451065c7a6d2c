/*
 * Deprecated action-button widget registered under "discuss_btn". Its widgetType returns the same
 * string, and it holds optional discussion data, null by default.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.StructActionBtnWidget

@StructWidgetType("discuss_btn")
@Deprecated("讨论区已下线")
class DiscussBtnWidget : StructActionBtnWidget() {
    override val widgetType: String
        get() = "discuss_btn"

    var data: DiscussBtnWidgetData? = null
}
