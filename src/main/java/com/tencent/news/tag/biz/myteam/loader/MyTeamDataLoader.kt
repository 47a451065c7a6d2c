/*
 * Loads the header data for a team page and turns the related sports teams in the response into
 * tab channel models. The loader creates a MyTeamPageDataHolder, and loadHeaderData then sends a
 * tag detail request keyed by that holder's getString119 value, routing the response to
 * updateMyTeamPageData. That method builds the tab list with createTabList, stores it on the
 * holder as extra data 141 and passes it to the callback. updateMyTeamPageData ignores any
 * response that is not a TagHeaderModel, so the callback gets nothing from it in that case.
 */
package com.tencent.news.tag.biz.myteam.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyHeaderDataLoader
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.RequestHolder
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.preloader.report.PageSpeedReporter
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.getString119
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.tag.loader.TagRequestFactory
import com.tencent.news.ui.page.component.createGlobalListModel
import com.tencent.renews.network.base.command.TNRequest

internal open class MyTeamDataLoader : PreloadInterceptor(), IOnlyHeaderDataLoader {
    override fun onCreateDataHolder(): DetailPageDataHolder {
        return MyTeamPageDataHolder()
    }

    override fun loadHeaderData(
        data: DetailPageDataHolder,
        callBack: DataCallback
    ): TNRequest<Any> {
        return RequestHolder(
            TagRequestFactory.requestTagBottomDetail(
                data.getString119(),
                null
            ),
            { updateMyTeamPageData(data, it, callBack) },
            callBack
        ).sendRequest()
    }

    fun updateMyTeamPageData(data: DetailPageDataHolder, response: Any?, callBack: DataCallback) {
        // The page-open speed report runs before the type check, so it fires even for responses
        // that are then ignored.
        PageSpeedReporter.reportPageOpen(javaClass.name)
        if (response is TagHeaderModel) {
            val tabList = mutableListOf<IChannelModel>()
            val relateSportsTeams = response.data?.relate_sportteams
            createTabList(data, relateSportsTeams, tabList)
            data.setExtraData(141, tabList)

            refreshTabData(tabList, callBack)
        }
    }

    private fun createTabList(
        data: DetailPageDataHolder,
        relateSportsTeams: List<TagInfoItemFull>?,
        tabList: MutableList<IChannelModel>
    ) {
        // A null team list leaves tabList empty, and the empty list is still stored and sent to
        // the callback.
        relateSportsTeams ?: return

        relateSportsTeams.forEach { tagInfoItemFull ->
            val verticalInfoItem = tagInfoItemFull.vertical
            val verticalDataItem = verticalInfoItem?.vertical_data
            // Prefers vertical_data.team_icon and falls back to basic.tag_icon_url; for example, a
            // team with no vertical data but a tag icon URL uses that URL.
            val teamIcon = verticalDataItem?.team_icon.takeIf {
                verticalInfoItem != null && verticalDataItem != null && it != null
            } ?: tagInfoItemFull.basic?.tag_icon_url
            // Teams with no usable icon from either source are dropped, so there can be fewer tabs
            // than teams.
            if (teamIcon.isNullOrEmpty()) return@forEach

            val tagInfoItem = tagInfoItemFull.basic ?: return@forEach
            val channelInfo = ChannelInfo().apply {
                // Teams without basic info are skipped above, so basic is read directly here.
                channel_id = tagInfoItem.id
                channel_name = tagInfoItem.name
                show_type = 167
            }
            val tabChannelModel = createGlobalListModel(channelInfo, data)
            tabChannelModel.setTagInfoItem(tagInfoItem)
            tabChannelModel.setString119(tagInfoItem?.tagId)
            tabChannelModel.setExtraData(9, teamIcon)
            tabChannelModel.setExtraData(10, teamIcon)
            tabList.add(tabChannelModel)
        }
    }

    private fun refreshTabData(tabList: List<IChannelModel>, callBack: DataCallback) {
        callBack.onDataLoaded(tabList, "")
    }
}
