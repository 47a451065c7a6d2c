/*
 * Binds the "search_btn" identifier to SearchBtnData's generated serializer through
 * DataWrapperSerializer.
 */
package com.tencent.news.core.page.model

class SearchBtnDataWrapperSerializer: DataWrapperSerializer<SearchBtnData>(
    identifier = "search_btn",
    dataSerializer = SearchBtnData.serializer()
)
