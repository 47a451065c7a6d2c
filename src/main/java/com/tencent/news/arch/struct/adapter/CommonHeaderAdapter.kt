/*
 * Adapts a widget annotated with the "common_header" header type to the older page framework.
 * convertWidget copies the widget's title, description, day/night background and header items into
 * a RankingDetailPageConfig. createHeader builds the header container from the page-header creator
 * registry.
 */
package com.tencent.news.arch.struct.adapter

import android.content.Context
import com.tencent.news.arch.struct.toItemList
import com.tencent.news.core.page.model.CommonHeaderWidget
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.search.RankingDetailPageConfig
import com.tencent.news.page.framework.PageHeaderRegistry
import com.tencent.news.page.framework.invokeSafely

@HeaderWidgetType("common_header")
class CommonHeaderAdapter : WidgetConverter {

    override fun convertWidget(
        widget: com.tencent.news.core.page.model.StructWidget,
        pageWidget: com.tencent.news.arch.struct.widget.StructPageWidget,
    ): Any {
        // Another widget type is not rejected: every copied field then stays null, aspect_ratio
        // falls back to 0f and header_items stays null.
        val commonHeaderWidget = widget as? CommonHeaderWidget
        return RankingDetailPageConfig().apply {
            title = commonHeaderWidget?.data?.title
            desc = commonHeaderWidget?.data?.desc
            headImage = commonHeaderWidget?.data?.bg_image?.normal_style?.day_url
            headImageNight = commonHeaderWidget?.data?.bg_image?.normal_style?.night_url
            aspect_ratio = commonHeaderWidget?.data?.bg_image?.size?.aspect_ratio ?: 0f
            // Each converted header item is tagged with the page's skin resources and with whether
            // the page can show its title area.
            header_items = commonHeaderWidget?.headerList?.toItemList()?.onEach {
                ItemClassifier.putPageSkinRes(it, pageWidget.pageSkinRes())
                    ItemClassifier.setEventDetailCanShowTitle(it, pageWidget.canShowTitleArea())
                }
        }
    }

    override fun createHeader(
        context: Context,
        model: IChannelModel,
        widget: com.tencent.news.core.page.model.StructWidget,
        pageWidget: com.tencent.news.arch.struct.widget.StructPageWidget,
    ): PageHeader? {
        // Uses the creator at index 2 of PageHeaderRegistry.creators, called through invokeSafely.
        // A null creator or a null page gives a null header; otherwise the page is wrapped as a
        // PageHeader.
        return invokeSafely(PageHeaderRegistry.creators, 2)
            ?.createPage(context, model)?.wrapHeader()
    }
}
