/*
 * Builds a StructPageWidget straight from the widget list carried in a DataRequest, using a
 * default channel widget, without any network call.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.ChannelWidget
import com.tencent.news.core.page.model.DataRequest

/**
 * 使用 [DataRequest] 中的本地数据直接构建页面的 request builder
 */
class LocalRequestBuilder(request: DataRequest) : StructPageRequestBuilder({
    val pageWidget = StructPageWidget()
    pageWidget.buildPageWithContent(ChannelWidget.createDefault(), request.local_data?.widget_list)
    pageWidget
})
