/*
 * Serializes title-button data through the shared data-wrapper logic, tagged with the identifier
 * "title_btn".
 */
package com.tencent.news.core.page.model

class TitleBtnWidgetDataWrapperSerializer : DataWrapperSerializer<TitleBtnWidgetData>(
    identifier = "title_btn",
    dataSerializer = TitleBtnWidgetData.serializer()
)
