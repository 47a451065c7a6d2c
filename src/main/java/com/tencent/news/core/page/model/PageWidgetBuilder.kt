/*
 * Assembles a page widget from local channel info and list refresh data rather than from server
 * JSON. buildPage creates a channel widget, or an empty one when there is no channel info. It adds
 * a news list widget built from the feeds, plus an ad list widget only when the list data is an
 * AdStore2. It then stores the raw list data as the page's origin data.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.listOfArray
import com.tencent.news.core.list.api.ListRefreshApi
import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.qnchannel.api.IChannelInfo

object PageWidgetBuilder {

    /**
     * - 频道类型：自动装配[ChannelWidget]
     * - 列表类型：自动装配[NewsListWidget]
     * - 广告类型：自动装配[AdListWidget]
     */
    internal fun buildPage(widget: StructPageWidget, channelInfo: IChannelInfo?, listData: ListRefreshApi?) {
        widget.buildPageWithContent(
            channelInfo?.let { ChannelWidgetAction.buildWidget(it) } ?: ChannelWidget(),
            listOfArray(
                listData?.let { buildNewsListWidget(it, channelInfo) },
                listData?.let { buildAdListWidget(it) }
            )
        )
        // This is set after the content is built, and it holds the list data itself rather than a
        // decoded response.
        widget.originNetData = listData
    }

    private fun buildAdListWidget(listData: ListRefreshApi): AdListWidget? {
        return (listData as? AdStore2)?.let {
            AdListWidget().apply {
                data = AdListWidgetData().apply { adListJson = it.getAdList() }
            }
        }
    }

    private fun buildNewsListWidget(listData: ListRefreshApi, channelInfo: IChannelInfo?): NewsListWidget {
        return NewsListWidget().apply {
            data = NewsListWidgetData().apply {
                // Null feed entries are dropped, and a null feed list leaves newslist null.
                newslist = listData.feedsList?.filterNotNull()?.toMutableList()
                extra = ListRefreshInfo().apply {
                    // Missing wording and trans-param become empty strings, while the timestamp is
                    // copied unchanged.
                    recommWording = listData.refreshWording ?: ""
                    timestamp = listData.refreshTimestamp
                    list_transparam = listData.listTransParam ?: ""
                }
            }
            action = NewsListWidgetAction().apply {
                // Load-more is set only when more data exists; the 1 is passed as the second
                // argument to createRequestAction.
                if (listData.hasMore()) {
                    load_more = ChannelWidgetAction.createRequestAction(channelInfo, 1)
                }
            }
        }
    }
}
