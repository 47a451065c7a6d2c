package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * Base of the action buttons of title and bottom bars (share, favorite, comment ...); [ui] names
 * the preset button style.
 */
@Serializable
abstract class StructActionBtnWidget : StructWidget() {
    var ui: StructActionBtnWidgetUI? = null
}
