/*
 * Binds the "refresh_indicator" identifier to RefreshIndicatorData's generated serializer through
 * DataWrapperSerializer.
 */
package com.tencent.news.core.page.model

class RefreshIndicatorDataWrapperSerializer: DataWrapperSerializer<RefreshIndicatorData>(
    identifier = "refresh_indicator",
    dataSerializer = RefreshIndicatorData.serializer()
)
