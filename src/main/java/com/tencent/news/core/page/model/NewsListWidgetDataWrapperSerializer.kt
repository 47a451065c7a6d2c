/*
 * Gives DataWrapperSerializer the "news_list" name together with NewsListWidgetData's generated
 * serializer.
 */
package com.tencent.news.core.page.model

class NewsListWidgetDataWrapperSerializer : DataWrapperSerializer<NewsListWidgetData>(
    "news_list", NewsListWidgetData.serializer()
)
