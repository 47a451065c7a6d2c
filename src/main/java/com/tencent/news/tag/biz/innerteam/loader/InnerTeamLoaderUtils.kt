/*
 * Builds and sets up the channel model for the tag page's bottom list. createTagBottomModel wraps
 * a fixed channel info together with the detail page model, then runs setupTagChannel on the
 * result. setupTagChannel copies string138 from the detail model, sets fixed values, then branches
 * on show type.
 */
package com.tencent.news.tag.biz.innerteam.loader

import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getString138
import com.tencent.news.qnchannel.api.setString138
import com.tencent.news.qnchannel.api.setString60
import com.tencent.news.qnchannel.api.setBoolean135
import com.tencent.news.qnchannel.api.setBoolean137
import com.tencent.news.qnchannel.api.setInt31
import androidx.annotation.VisibleForTesting
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.tag.discuss.utils.ChannelModelHelper
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

@VisibleForTesting
fun createTagBottomModel(detailModel: IPageModel): GlobalListModel {
    val channelInfo = ChannelInfo().apply {
        this.channel_id = "news_news_tagbottom"
        this.channel_name = "综合"
        this.show_type = 152
    }
    val model = createGlobalListModel(channelInfo, detailModel)
    setupTagChannel(model, detailModel)
    return model
}

fun setupTagChannel(model: IChannelModel, detailModel: IChannelModel) {
    val tagInfoItem = detailModel.getTagInfoItem()
    val item = detailModel.getDetailItem()
    val refreshDataFrom = detailModel.getString138()
    model.setString60("bottom")
    model.setBoolean135(true)
    model.setBoolean137(false)
    model.setString138(refreshDataFrom)
    // Only show type 150 sets int31 to 10 and fills the model with tag and detail data. Any other
    // show type sets 13 and skips the fill.
    if (150 == model.channelShowType) {
        model.setInt31(10)
        // A missing tag info item gives an empty tag id, and the null tagInfoItem is still passed
        // to fillChannelModel.
        val tagId: String = tagInfoItem?.tagId ?: ""
        ChannelModelHelper.fillChannelModel(
            model, tagId, "tag", "bottom",
            "", tagInfoItem, item
        )
    } else {
        model.setInt31(13)
    }
}
