/*
 * Builds the tab channels for the detail page and gives them shared settings. MyFocusCpDataFetcher
 * applies setChannelDefaults through applyChannelDefaults to each per-user tab, then passes its
 * tabs to withMoreChannel to get the final list. createMoreChannel applies the same defaults
 * itself.
 */
package com.tencent.news.focus.myfocuscp.loader

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.getDefaultTab
import com.tencent.news.qnchannel.api.setResId140
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setNestScroll
import com.tencent.news.qnchannel.api.setUseSharedList
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

/**
 * Helper for MyFocusCp channel list
 *
 * Provides channel list decoration by appending a "more" tab
 * and setting required extra data (ChannelCacheType, ChannelNestScroll, AttrRes2).
 */
object MyFocusCpListHelper {

    /**
     * Append the "more" tab; without a list, a single tab for the selected user comes first.
     */
    fun withMoreChannel(list: List<IChannelModel>?, model: IPageModel): List<IChannelModel> {
        return appendMoreChannel(list, model)
    }

    fun applyChannelDefaults(channel: IChannelModel, model: IChannelModel) {
        setChannelDefaults(channel, model)
    }

    /**
     * Only null gets the default-tab entry. Two user tabs become three channels, an empty list
     * becomes just the "more" tab, and null becomes the default tab plus "more".
     */
    private fun appendMoreChannel(list: List<IChannelModel>?, model: IPageModel): List<IChannelModel> =
        (list?.toMutableList() ?: mutableListOf<IChannelModel>(createMoreChannel(model))).apply {
            // The "more" tab is built directly on the page's newsChannel with show_type 1 and gets
            // none of the setChannelDefaults settings.
            add(
                GlobalListModel(
                    ChannelInfo().apply {
                        channel_id = "my_focus_more"
                        channel_name = "cp_my_focus_more"
                        show_type = 1
                    },
                    model.newsChannel,
                ),
            )
        }

    private fun setChannelDefaults(channel: IChannelModel, model: IChannelModel) {
        // 54 matches @RegListCache(54) on MyFocusCpNewsCacheFactory.
        channel.setInt30(54)
        channel.setNestScroll(false)
        channel.setResId140(AttrRes2.attrGroup13)
        channel.setUseSharedList(true)
    }

    fun createMoreChannel(model: IPageModel): GlobalListModel =
        ChannelInfo().apply {
            // With a selected id "abc", this tab gets channel_id "abc", channel_name "cp_abc" and
            // show_type 152, like the per-user tabs.
            channel_id = model.getDefaultTab()
            channel_name = "cp_${model.getDefaultTab()}"
            show_type = 152
        }.let { createGlobalListModel(it, model) }.apply { setChannelDefaults(this, model) }
}
