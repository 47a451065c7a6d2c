/*
 * Builds and tags the list model for this column. createGlobalListModel creates a ChannelInfo with
 * a fixed id, name and show type, combines it with the page model, then runs updateChannelInfo on
 * the result. updateChannelInfo turns off the local content check and sets the int-30 value to 57,
 * the cache type ChupinCacheFactory is registered under. getListModel and applyChannelInfo are the
 * two functions the data loader hands to NewsCacheDataFetcher.
 */
package com.tencent.news.chupin.loader

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setCheckLocalContent
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

/**
 * Used by the data loader as its list-model builder; it delegates to the extension below.
 */
fun getListModel(pageModel: IPageModel): GlobalListModel {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3339, 3.toShort())
    if (null != redirector) {
        return redirector.redirect(3.toShort(),
            pageModel) as GlobalListModel
    }
    return pageModel.createGlobalListModel()
}

fun applyChannelInfo(sourceModel: IChannelModel, parentModel: IChannelModel) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3339, 4.toShort())
    if (null != redirector) {
        redirector.redirect(4.toShort(),
            sourceModel, parentModel)
        return
    }
    // Gives a model built or reused by the fetcher the same tagging that new list models get.
    sourceModel.updateChannelInfo(parentModel)
}

fun IPageModel.createGlobalListModel(): GlobalListModel {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3339, 1.toShort())
    if (null != redirector) {
        return redirector.redirect(1.toShort(),
            this) as GlobalListModel
    }
    val channelInfoItem = ChannelInfo()
    channelInfoItem.channel_id = "chupin_program_video"
    channelInfoItem.channel_name = "独家出品栏目"
    channelInfoItem.show_type = 170
    // With two arguments this call resolves to the imported createGlobalListModel, not to this
    // zero-argument extension. The model it returns is then tagged so its list is served by cache
    // type 57.
    return createGlobalListModel(channelInfoItem, this).also {
        it.updateChannelInfo(this)
    }
}

/** 更新列表信息   */
fun IChannelModel.updateChannelInfo(parentModel: IChannelModel) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3339, 2.toShort())
    if (null != redirector) {
        redirector.redirect(2.toShort(), this,
            parentModel)
        return
    }
    // Both settings are applied to the model this function is called on.
    this.setCheckLocalContent(false)
    this.setInt30(57)
}
