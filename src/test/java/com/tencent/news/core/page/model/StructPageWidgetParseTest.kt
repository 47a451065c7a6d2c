package com.tencent.news.core.page.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A struct page is built from the server's widget list by its layout: widgets are chosen by
 * widget_type, data wrapped under the widget type is unwrapped, and refs resolve to the widgets.
 */
class StructPageWidgetParseTest {

    private val json = """{"ret":0,"data":{"widget_list":[
        {"widget_type":"struct_page","widget_id":"p","data":{"struct_page":{"business_type":"ip"}}},
        {"widget_type":"common_title_bar","widget_id":"t","ui":{"bar_icon_dark":true},
         "action_btns":[{"widget_type":"share_btn","widget_id":"s","data":{"share_btn":{"shareData":{"share_url":"u"}}}}]},
        {"widget_type":"channel","widget_id":"c1","data":{"channel_info":{"channel_id":"all"}}},
        {"widget_type":"news_list","widget_id":"n","data":{"newslist":[]}},
        {"widget_type":"ad_list","widget_id":"a","data":{"ad_info":{"x":1}}},
        {"widget_type":"unknown_type","widget_id":"z"}],
        "layout":{"title_bar":{"widget_id":"t"},
                  "pager":{"tab_list":[{"widget_id":"c1"}],"content":{"widget_list":[{"widget_id":"n"},{"widget_id":"a"}]}}}}}"""

    @Test
    fun buildsPageFromWidgetListAndLayout() {
        val page = StructPageWidget()
        PageWidgetParser.parseAndBuild(page, json)

        assertEquals("ip", page.data?.business_type)
        assertEquals(true, page.titleBar?.ui?.isBarIconDark)
        assertEquals("all", page.pager?.mainChannel?.data?.channel_info?.getChannelKey())
        assertEquals(listOf("news_list", "ad_list"), page.pager?.mainChannel?.content?.map { it.widgetType })
        assertEquals(1, page.getMainContentListWidgets().size)
    }

    @Test
    fun unwrapsDataAndKeepsAdInfoAsText() {
        val page = StructPageWidget()
        PageWidgetParser.parseAndBuild(page, json)

        val share = StructWidgetFinder.findSingleWidget<ShareBtnWidget>(page)
        assertNotNull(share)
        assertEquals("u", share?.data?.shareData?.share_url)
        assertSame(page.widgetHolder, share?.widgetProvider)
        val ad = page.pager?.mainChannel?.content?.filterIsInstance<AdListWidget>()?.single()
        assertEquals("{\"x\":1}", ad?.data?.adListJson)
    }

    @Test
    fun unknownWidgetTypeKeepsItsType() {
        val page = StructPageWidget()
        PageWidgetParser.parseAndBuild(page, json)

        val unknown = page.widgetHolder.findWidgetById("z")
        assertTrue(unknown is DefaultStructWidget)
        assertEquals("unknown_type", unknown?.widgetType)
    }
}
