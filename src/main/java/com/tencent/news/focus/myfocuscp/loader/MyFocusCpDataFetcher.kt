package com.tencent.news.focus.myfocuscp.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.qnchannel.api.getDefaultTab
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.ui.page.component.createGlobalListModel

/**
 * DataFetcher for MyFocusCp
 *
 * Produces the top-level channel list for the detail page tabs:
 * one tab per CP user of the detail item, followed by a "more" tab.
 */
class MyFocusCpDataFetcher(
    @JvmField var pageModel: IPageModel,
) : PagePresenter {

    override fun start() {}

    override fun addEventSink(callback: DataCallback) {
        // Stays the default tab only when a listed CP user has this suid; otherwise it is replaced
        // below.
        var selectedUserId = pageModel.getDefaultTab()
        var isSelectedUserListed = false
        // Items without guest info are dropped, so there may be fewer tabs than items.
        val cpUsers = pageModel.getDetailItem()?.getNewsModule()?.newslist?.mapNotNull {
            ItemHelper.Helper.getGuestInfo(it)
        }
        val decoratedUsers = cpUsers?.map { guestInfo ->
            if (selectedUserId == guestInfo.suid) {
                isSelectedUserListed = true
            }
            ChannelInfo().apply {
                channel_id = guestInfo.suid
                channel_name = guestInfo.chlname
                show_type = 152
            }.let { channelInfo ->
                createGlobalListModel(channelInfo, pageModel).apply {
                    MyFocusCpListHelper.applyChannelDefaults(this, pageModel)
                }
            }.also { channel ->
                channel.setExtraData(148, guestInfo)
            }
        }
        // If selectedUserId is not in the decorated list, default to the first CP user
        if (!isSelectedUserListed) {
            // Falls back to the first CP user's suid, or an empty string when there are no
            // CP users.
            selectedUserId = cpUsers?.firstOrNull()?.suid.orEmpty()
        }
        // A null user list still yields a selected-user tab plus the "more" tab.
        val decoratedUserIds = MyFocusCpListHelper.withMoreChannel(decoratedUsers, pageModel)
        callback.onDataLoaded(decoratedUserIds, selectedUserId)
    }

    override fun removeEventSink(callback: DataCallback) {
        // Removing a sink only reports success; no listener state is kept.
        callback.onResult(true, null)
    }
}
