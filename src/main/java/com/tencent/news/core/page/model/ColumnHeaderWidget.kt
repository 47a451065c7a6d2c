package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.TagInfo2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("column_header")
open class ColumnHeaderWidget : HeaderWidget() {
    override val widgetType: String
        get() = "column_header"

    @Serializable(with = ColumnHeaderWidgetDataWrapperSerializer::class)
    var data: ColumnHeaderWidgetData? = null

    companion object {
        fun create(tagInfo: TagInfo2?, readCountAll: Int): ColumnHeaderWidget {
            return ColumnHeaderWidget().apply {
                data = ColumnHeaderWidgetData().apply {
                    this.tagInfo = tagInfo
                    this.readCountAll = readCountAll.toLong()
                }
            }
        }
    }
}
