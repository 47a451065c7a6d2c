/*
 * Widget registered under "user_icon_btn". It reports the same widgetType and carries optional
 * portrait data, null by default.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.StructWidget

@StructWidgetType("user_icon_btn")
class PortraitDataWidget : StructWidget() {
    override val widgetType: String
        get() = "user_icon_btn"

    var data: PortraitData? = null
}
