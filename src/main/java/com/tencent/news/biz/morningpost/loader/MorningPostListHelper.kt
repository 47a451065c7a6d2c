/*
 * Builds and configures the list model for the morning-post tag-bottom list.
 * createTagBottomListModel creates a ChannelInfo with a fixed id, name and show type, wraps it
 * with createGlobalListModel and applies the shared settings. configureChannelModel applies the
 * same settings to a list model that already exists. Both paths run through applyChannelSettings,
 * so the list model ends up with identical settings whichever way it was produced;
 * MorningPostDataLoader passes both functions to its NewsCacheDataFetcher.
 */
package com.tencent.news.biz.morningpost.loader

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.biz.morningpost.utils.isMorningPostScene
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.setString60
import com.tencent.news.qnchannel.api.setString155
import com.tencent.news.qnchannel.api.setString138
import com.tencent.news.qnchannel.api.setResId140
import com.tencent.news.qnchannel.api.setInt31
import com.tencent.news.qnchannel.api.setFlag149
import com.tencent.news.qnchannel.api.setBoolean137
import com.tencent.news.qnchannel.api.setBoolean135
import com.tencent.news.qnchannel.api.getString138
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

fun createTagBottomListModel(pageModel: IPageModel): GlobalListModel {
    val redirector = PatchRedirectCenter.getRedirector(467, 1.toShort())
    return if (redirector != null) {
        redirector.redirect(
            1.toShort(),
            pageModel
        ) as GlobalListModel
    } else {
        val channelInfo = ChannelInfo()
        channelInfo.channel_id = "news_news_tagbottom"
        channelInfo.channel_name = "综合"
        channelInfo.show_type = 152
        // pageModel serves twice: as the context for createGlobalListModel and as the source of
        // the settings. apply returns the model once the settings are in place.
        createGlobalListModel(
            channelInfo,
            pageModel
        ).apply { applyChannelSettings(this, pageModel) }
    }
}

fun configureChannelModel(listModel: IChannelModel, pageModel: IChannelModel) {
    val redirector = PatchRedirectCenter.getRedirector(467, 3.toShort())
    if (redirector != null) {
        redirector.redirect(
            3.toShort(),
            listModel,
            pageModel
        )
        return
    }
    applyChannelSettings(listModel, pageModel)
}

/**
 * Every value is fixed except two: the String138 value copied from the page model, and the
 * String155 value, which depends on playback state.
 */
private fun applyChannelSettings(listModel: IChannelModel, pageModel: IChannelModel) {
    val redirector = PatchRedirectCenter.getRedirector(467, 2.toShort())
    if (redirector != null) {
        redirector.redirect(
            2.toShort(),
            listModel,
            pageModel
        )
        return
    }
    val channelId = pageModel.getString138()
    listModel.setString60("bottom")
    listModel.setBoolean135(true)
    listModel.setBoolean137(false)
    listModel.setString138(channelId)
    listModel.setInt31(13)
    listModel.setExtraData(150, true)
    listModel.setResId140(AttrRes2.attrGroup4Sub16)
    listModel.setFlag149()

    // String155 is written only when the morning-post scene is active and the play list has a
    // current item; an item with a null id writes an empty string. Otherwise the list model keeps
    // whatever value it had before.
    val baseFeedsItem: KmmBaseFeedsItem? = PlayListManager.getInstance().findCurrentItem()
    if (isMorningPostScene() && baseFeedsItem != null) {
        listModel.setString155(baseFeedsItem.id.orEmpty())
    }
}
