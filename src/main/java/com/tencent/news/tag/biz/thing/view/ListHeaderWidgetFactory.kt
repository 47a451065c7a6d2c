/*
 * Turns a header struct widget into an EventMajor2Model and builds the page header that shows it.
 * createHeader fetches the creator for id 5, passes the widget to the page if it accepts
 * injection, and wraps the page in a ListHeaderHolder. That holder calls convertWidget again on
 * every visibility check, so it always reads the parent page's current skin, theme and grey
 * settings.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context

import com.tencent.news.arch.struct.toItemList
import com.tencent.news.arch.struct.adapter.HeaderWidgetType
import com.tencent.news.arch.struct.adapter.PageHeader
import com.tencent.news.arch.struct.adapter.WidgetConverter
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.HeaderWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.StructWidgetInjector
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageHeaderRegistry
import com.tencent.news.page.framework.invokeSafely
import com.tencent.news.ui.page.component.HeaderPercentProvider

@HeaderWidgetType("list_header")
class ListHeaderWidgetFactory : WidgetConverter {

    /**
     * A widget that is not a HeaderWidget still yields a model, with header_list null and only the
     * business type and grey flag set.
     */
    override fun convertWidget(widget: StructWidget, context: StructPageWidget): Any {
        val model = widget as? HeaderWidget
        return EventMajor2Model().apply {
            // Each item is given the page skin, the title-area permission and the gradient
            // setting, so its view can style itself from the item alone.
            header_list = model?.headerList?.toItemList()?.onEach {
                ItemClassifier.putPageSkinRes(it, context.pageSkinRes())
                ItemClassifier.setEventDetailCanShowTitle(it, context.canShowTitleArea())

                /**
                 * 顶部皮肤可能关闭渐变，关闭时把该配置写入 item 中
                 */
                ItemClassifier.setCloseGradualChange(
                    it,
                    context.data?.theme?.close_gradual_change == 1
                )
            }
            businessType = context.data?.business_type
            color_gray = if (context.enableGreyMode()) 1 else 0
        }
    }

    override fun createHeader(
        context: Context,
        channelModel: IChannelModel,
        widget: StructWidget,
        parentWidget: StructPageWidget,
    ): PageHeader? {
        // Returns null, and no header is created, when the lookup yields no creator.
        val header = invokeSafely(
            PageHeaderRegistry.creators,
            5
        )?.createPage(context, channelModel) ?: return null

        (header as? StructWidgetInjector)?.onInjectStructWidget(widget)

        return ListHeaderHolder(header, this, widget, parentWidget)
    }

    private class ListHeaderHolder(
        override val header: PageContainer,
        val factory: ListHeaderWidgetFactory,
        val widget: StructWidget,
        val parentWidget: StructPageWidget,
    ) : PageHeader {

        /**
         * Starts at 1. Once the view reports a value below 1, that value is kept and returned from
         * then on, while a value of 1 is read again on every call; for example, 0.6 read once
         * stays 0.6 even if the view later reports 0.8.
         */
        private var cachedPercent = 1f

        override val scale: Float
            get() {
                if (cachedPercent < 1f) {
                    return cachedPercent
                }
                cachedPercent = (header.view as? HeaderPercentProvider)?.headerPercent ?: 1f
                return cachedPercent
            }

        override val isHeaderVisible: Boolean
            get() {
                // The header is visible only when the first header item has picShowType 503, and
                // the model is rebuilt on each read.
                val header = factory.convertWidget(widget, parentWidget) as? EventMajor2Model
                return header?.header_list?.firstOrNull()?.picShowType == 503
            }
    }
}
