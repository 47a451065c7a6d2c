/*
 * Turns a serialized column-detail response into the widget layout of a structured page. buildPage
 * decodes the JSON text and uses the request type to choose a layout. The full layout (type 2) is
 * a title bar, a column header, a single "all" channel holding an intro cell and a catalogue list,
 * and a bottom bar of gift, favorite, share and pay buttons. The catalogue's paging actions point
 * back at this same service path, with the first or last article id as the cursor. After any
 * build, the page's widget holder receives a ColumnDetailInfo wrapping the same response.
 */
package com.tencent.news.core.page.biz.column

import com.tencent.news.core.channel.model.KmmChannelInfo
import com.tencent.news.core.extension.copyToList
import com.tencent.news.core.extension.toJsonElementMap
import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.KmmFeedsItem
import com.tencent.news.core.list.model.ListRequestForward
import com.tencent.news.core.list.model.TagInfo2
import com.tencent.news.core.page.model.BarStyle
import com.tencent.news.core.page.model.BottomBarWidget
import com.tencent.news.core.page.model.BottomBarWidgetUi
import com.tencent.news.core.page.model.CatalogueWidget
import com.tencent.news.core.page.model.ChannelWidget
import com.tencent.news.core.page.model.ChannelWidgetAction
import com.tencent.news.core.page.model.ColumnGiftBtnWidget
import com.tencent.news.core.page.model.ColumnGiftBtnWidgetData
import com.tencent.news.core.page.model.ColumnHeaderWidget
import com.tencent.news.core.page.model.ColumnPayBtnWidget
import com.tencent.news.core.page.model.CommonTitleBarWidget
import com.tencent.news.core.page.model.FavoriteBtnWidget
import com.tencent.news.core.page.model.FavoriteBtnWidgetData
import com.tencent.news.core.page.model.NewsListSection
import com.tencent.news.core.page.model.NewsListWidget
import com.tencent.news.core.page.model.NewsListWidgetAction
import com.tencent.news.core.page.model.NewsListWidgetData
import com.tencent.news.core.page.model.PagerWidget
import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.core.page.model.ShareBtnWidgetData
import com.tencent.news.core.page.model.StructActionBtnWidgetUI
import com.tencent.news.core.page.model.StructPageWidget
import com.tencent.news.core.page.model.StructPageWidgetData
import com.tencent.news.core.page.model.TitleBtnWidget
import com.tencent.news.core.page.model.WidgetInfo
import com.tencent.news.core.serializer.getDefaultJson
import com.tencent.news.qnchannel.api.IChannelInfo

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject

object ColumnDetailPage {

    /**
     * Computed on each read, so it always matches getPayDetailUrl; every paging request built
     * below uses this path.
     */
    val url: String get() = getPayDetailUrl()

    fun getPayDetailUrl(): String = "news_feed/pay_column_detail"

    /**
     * Adapts the decoded response to WidgetInfo: the tag comes from data.tagInfo, the column card
     * is exposed as userInfo, and no channel widget is offered. Both are null when the response
     * has no data.
     */
    class ColumnDetailInfo(response: ColumnDetailResponse) : WidgetInfo {
        private val card = response.data?.card
        override val tagInfo: TagInfo2? = response.data?.tagInfo
        override val userInfo: GuestInfo2? get() = card
        override fun getChannelWidget(): ChannelWidget? = null
    }

    // 根据请求到的struct : pay_detail内容 更新page布局
    fun StructPageWidget.buildPage(@ListRequestForward requestType: Int, content: String?) {
        // A null, empty or whitespace-only payload leaves the page and its widget info untouched.
        if (content.isNullOrBlank()) return

        // decodeFromString throws on text that does not match ColumnDetailResponse, so a malformed
        // payload exits before any widget is built or set.
        val response = getDefaultJson()
            .decodeFromString<ColumnDetailResponse>(content)

        // Only 0, 1 and 2 build anything; any other value skips layout but still reaches
        // setWidgetInfo below.
        when (requestType) {
            0 -> buildFirstTab(response)
            1 -> buildSecondTab(response)
            2 -> buildResetPage(response)
        }

        // Runs after the layout step so the holder's info always describes the response just
        // applied.
        widgetHolder.setWidgetInfo(ColumnDetailInfo(response))
    }

    /**
     * Replaces the content of the default channel with a mode-0 catalogue, which can only page
     * backward through top_more.
     */
    fun StructPageWidget.buildFirstTab(response: ColumnDetailResponse) {

        buildPageWithContent(
            channel = ChannelWidget.createDefault(),
            content = listOf(
                buildCatalogue(response, 0)
            )
        )
    }

    /**
     * Mirrors buildFirstTab with mode 1, so the catalogue can only page forward through load_more.
     */
    fun StructPageWidget.buildSecondTab(response: ColumnDetailResponse) {

        buildPageWithContent(
            channel = ChannelWidget.createDefault(),
            content = listOf(
                buildCatalogue(response, 1)
            )
        )
    }

    /**
     * Builds the whole page by hand. Unlike the two tab builders, it also produces the header,
     * title bar and bottom bar from the same tag info.
     */
    fun StructPageWidget.buildResetPage(response: ColumnDetailResponse) {

        val tagInfo = response.data?.tagInfo

        buildPageWithManual {

            data = StructPageWidgetData().apply {
                close_all_ad = 1
                business_type = "column_detail"
                // A missing data block or a null flag counts as unpaid, and the pay button in
                // bottomBar makes the same choice.
                isColumnPay = response.data?.columnIsPay ?: false
            }

            catalogue = CatalogueWidget().apply {
                showType = 1
                action.catalogueNoCountLimit = true
            }

            titleBar = CommonTitleBarWidget().apply {
                ui.isBarIconDark = true
                leftBtns = mutableListOf(
                    TitleBtnWidget.create(tagInfo?.baseDto?.tagName, tagInfo?.resDto?.iconUrl)
                )
            }

            // readCountAll falls back to 0 when the response has no data.
            header = ColumnHeaderWidget.create(tagInfo, response.data?.readCountAll ?: 0)

            pager = PagerWidget().apply {
                val channelInfo: IChannelInfo = KmmChannelInfo.create().apply {
                    channelKey = "all"
                    channelName = "综合"
                    channelShowType = 147
                }
                mainChannel = ChannelWidgetAction.buildWidget(channelInfo).apply {
                    // Clears any refresh action that buildWidget attached, so this channel carries
                    // no refresh request.
                    action?.refresh = null
                }.apply {
                    // The order is fixed: the intro cell comes before the catalogue, which is the
                    // only one built with mode 2.
                    content = mutableListOf(
                        intro(response),
                        buildCatalogue(response, 2)
                    )
                }
                // If buildWidget returned null, the pager gets an empty channel list rather than a
                // null entry.
                channels = listOfNotNull(mainChannel).toMutableList()
            }

            bottomBar = bottomBar(response)
        }
    }

    /**
     * Card and tag info may each be null and are passed through as they are; the gift button gets
     * an empty data object.
     */
    private fun bottomBar(response: ColumnDetailResponse): BottomBarWidget {
        val card = response.data?.card
        val tagInfo = response.data?.tagInfo
        return BottomBarWidget().apply {
            ui = BottomBarWidgetUi().apply {
                bar_style = BarStyle().apply {
                    style_id = "column_detail_struct_bottom_bar_style"
                }
            }
            topBar = mutableListOf(
                ColumnGiftBtnWidget().apply {
                    data = ColumnGiftBtnWidgetData()
                }
            )
            // The buttons are listed in this order: favorite, then share, then pay.
            btnList = mutableListOf(
                FavoriteBtnWidget().apply {
                    data = FavoriteBtnWidgetData().apply {
                        this.tagInfo = tagInfo
                    }
                    ui = StructActionBtnWidgetUI.createWithStyleId("common_tag_favorite_with_bottom_name")
                },
                ShareBtnWidget().apply {
                    data = ShareBtnWidgetData().apply {
                        shareData = ShareBtnWidgetData.create(tagInfo)
                        userInfo = card
                        this.tagInfo = tagInfo
                    }
                    ui = StructActionBtnWidgetUI.createWithStyleId("common_tag_share_with_bottom_name")
                },
                ColumnPayBtnWidget.create(tagInfo, card).apply {
                    data?.isColumnPay = response.data?.columnIsPay ?: false
                }
            )
        }
    }
    /**
     * mode decides two things: whether a section header is added (only 2), and which paging
     * directions are wired (0 backward, 1 forward, 2 both).
     */
    private fun buildCatalogue(response: ColumnDetailResponse, mode: Int): NewsListWidget {
        return NewsListWidget().apply {
            widget_id = "column_detail_catalogue"
            data = NewsListWidgetData().apply {
                if (mode == 2) {
                    section = NewsListSection().apply {
                        type = "101"
                        name = "column_detail_section_catalogue"
                        section = "目录"
                        catalogueName = "目录"
                        // For example, with updateCount 5 and planedDocsCount 12 the subtitle
                        // reads "已更新至5节，共12节".
                        secondTitle = "已更新至${response.data?.tagInfo?.columnDto?.updateCount}节，共${response.data?.tagInfo?.columnDto?.planedDocsCount}节"
                    }
                }
                newslist = response.data?.newsList.copyToList().toMutableList()
            }

            // When hasNext is false, no action is assigned, so the list offers no paging in either
            // direction, whatever the mode.
            if (response.hasNext) {
                action = NewsListWidgetAction().apply {
                    if (mode == 2) {
                        top_more = NewsListWidgetAction.buildBackwardRequest(
                            servicePath = url,
                            extraQuery = mapOf(
                                "list_page_param" to buildListPageParam(response, true)
                            )
                        )
                        load_more = NewsListWidgetAction.buildForwardRequest(
                            servicePath = url,
                            extraQuery = mapOf(
                                "list_page_param" to buildListPageParam(response, false)
                            )
                        )
                    }
                    if (mode == 0) {
                        top_more = NewsListWidgetAction.buildBackwardRequest(
                            servicePath = url,
                            extraQuery = mapOf(
                                "list_page_param" to buildListPageParam(response, true)
                            )
                        )
                    }
                    if (mode == 1) {
                        load_more = NewsListWidgetAction.buildForwardRequest(
                            servicePath = url,
                            extraQuery = mapOf(
                                "list_page_param" to buildListPageParam(response, false)
                            )
                        )
                    }
                }
            }
        }
    }

    // 向上翻页取首条文章 id，向下翻页取末条文章 id
    fun buildListPageParam(response: ColumnDetailResponse, isTop: Boolean): String {
        // A response with no news list yields an empty string instead of a JSON object.
        val newsList = response.data?.newsList ?: return ""
        val map = mutableMapOf<String, Any?>()
        // For a list holding articles A, B and C, isTop true sends A's idStr and false sends C's
        // idStr, so each request continues from the edge of what is already loaded. An empty list
        // leaves the value null.
        map["last_return_cms_id"] = if (isTop) {
            newsList.firstOrNull()?.baseDto?.idStr
        } else {
            newsList.lastOrNull()?.baseDto?.idStr
        }
        return JsonObject(map.toJsonElementMap()).toString()
    }

    /**
     * Builds a one-item list under its own section. The single synthetic feed item carries the
     * column card and tag info, so the cell can render the column introduction.
     */
    private fun intro(response: ColumnDetailResponse): NewsListWidget {
        return NewsListWidget().apply {
            data = NewsListWidgetData().apply {
                section = NewsListSection().apply {
                    name = "column_detail_section_intro"
                    section = "简介"
                    catalogueName = "简介"
                }
                newslist = mutableListOf(
                    KmmFeedsItem.createQnInstance().apply {
                        // The id, article type and display type are fixed literals that mark this
                        // cell; none of them comes from the response.
                        baseDto.idStr = "column_detail_intro_cell"
                        baseDto.articleType = "3000"
                        baseDto.picShowType = 90093
                        userDto.card = response.data?.card
                        tagDto.tagInfo = response.data?.tagInfo
                    }
                )
            }
        }
    }

}
