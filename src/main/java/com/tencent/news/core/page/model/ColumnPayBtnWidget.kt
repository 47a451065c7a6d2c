package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.TagInfo2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("column_pay_btn")
open class ColumnPayBtnWidget : StructActionBtnWidget() {
    override val widgetType: String
        get() = "column_pay_btn"

    @Serializable(with = ColumnPayBtnWidgetDataWrapperSerializer::class)
    var data: ColumnPayBtnWidgetData? = null

    companion object {
        fun create(tagInfo: TagInfo2?, cardInfo: GuestInfo2?): ColumnPayBtnWidget {
            return ColumnPayBtnWidget().apply {
                data = ColumnPayBtnWidgetData(tagInfo = tagInfo, cardInfo = cardInfo)
            }
        }
    }
}
