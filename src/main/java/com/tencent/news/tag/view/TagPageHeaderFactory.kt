/*
 * A page-header factory registered through RegPageHeader(1) that chooses the header view for a tag
 * channel model and returns it as the PageContainer.
 */
package com.tencent.news.tag.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader
import com.tencent.news.qnchannel.api.isTagItem724Composite
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.tag.biz.thing.view.VideoTagHeaderView

@RegPageHeader(1)
class TagPageHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, model: IChannelModel): PageContainer {
        // The checks run in order, so a video album tag gets VideoTagHeaderView even when the
        // model is also 724 composite. Any model that matches neither check gets the plain
        // TagHeaderView.
        val view = if (model.getTagInfoItem().isVideoAlbum()) {
            VideoTagHeaderView(context)
        } else if (model.isTagItem724Composite()) {
            Tag724PageHeaderView(context)
        } else {
            TagHeaderView(context)
        }
        view.tag = "header"
        return view
    }
}
