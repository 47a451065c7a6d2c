/*
 * Serializable holder for an action button's style; btn_style stays null unless it is set.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class StructActionBtnWidgetUI {
    var btn_style: BtnStyle? = null

    companion object {
        fun createWithStyleId(styleId: String): StructActionBtnWidgetUI {
            val widgetUI = StructActionBtnWidgetUI()
            // Builds a new BtnStyle where only style_id is assigned and other fields keep their
            // initial values.
            widgetUI.btn_style = BtnStyle().apply {
                style_id = styleId
            }
            return widgetUI
        }
    }
}
