/*
 * Registered for the "video_header" header widget type, it builds a new EventIpHeader from the
 * page context on each createHeader call and wraps it as a PageHeader. The model, widget and
 * pageWidget arguments are ignored.
 */
package com.tencent.news.tag.biz.eventip.widget

import android.content.Context
import com.tencent.news.arch.struct.adapter.HeaderWidgetType
import com.tencent.news.arch.struct.adapter.PageHeader
import com.tencent.news.arch.struct.adapter.wrapHeader
import com.tencent.news.arch.struct.adapter.WidgetConverter
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.protocol.IChannelModel

@HeaderWidgetType("video_header")
class VideoHeaderFactory : WidgetConverter {
    override fun createHeader(page: Context, model: IChannelModel, widget: StructWidget, pageWidget: StructPageWidget): PageHeader = EventIpHeader(page).wrapHeader()
}
