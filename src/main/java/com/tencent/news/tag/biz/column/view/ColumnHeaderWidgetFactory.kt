/*
 * Header converter, tagged with the column_header widget type, that builds the page header for a
 * column page. createHeader makes a ColumnHeader, gives it the detail item taken from the channel
 * model and wraps it as a PageHeader. convertWidget keeps the WidgetConverter default. Each member
 * first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.tag.biz.column.view

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.struct.adapter.HeaderWidgetType
import com.tencent.news.arch.struct.adapter.PageHeader
import com.tencent.news.arch.struct.adapter.wrapHeader
import com.tencent.news.arch.struct.adapter.WidgetConverter
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getDetailItem

@HeaderWidgetType("column_header")
class ColumnHeaderWidgetFactory : WidgetConverter {

    init {
        val redirector = PatchRedirectCenter.getRedirector(1474, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun convertWidget(widget: StructWidget, pageWidget: StructPageWidget): Any {
        val redirector = PatchRedirectCenter.getRedirector(1474, 3.toShort())
        return if (redirector != null) redirector.redirect(3.toShort(), this, widget, pageWidget) else super.convertWidget(widget, pageWidget)
    }

    override fun createHeader(
        context: Context,
        model: IChannelModel,
        info: StructWidget,
        widget: StructPageWidget
    ): PageHeader {
        val redirector = PatchRedirectCenter.getRedirector(1474, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, context, model, info, widget) as PageHeader
        } else ColumnHeader(context).also {
            it.item = model.getDetailItem()
        }.wrapHeader()
    }
}
