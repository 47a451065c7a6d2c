/*
 * Gift button widget whose serial name and widgetType are both "column_gift_btn".
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("column_gift_btn")
@Serializable
class ColumnGiftBtnWidget : StructActionBtnWidget() {

    override val widgetType: String get() = "column_gift_btn"

    /**
     * Decoded through the wrapper serializer that uses the same "column_gift_btn" key.
     */
    @Serializable(with = ColumnGiftBtnWidgetDataWrapperSerializer::class)
    var data: ColumnGiftBtnWidgetData? = null
}
