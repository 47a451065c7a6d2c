/*
 * Builds the title bar for tag pages and carries the RegPageTitleBar(1) registration. The channel
 * model picks the bar type: a composite 724 tag item gets Tag724PageTitleBar, and any other model
 * gets a plain TagPageTitleBar. Both branches set the video-album flag from the model's tag info
 * item, hand the bar the model, and return it wrapped in TagPageTitleBarDelegate.
 */
package com.tencent.news.tag.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar
import com.tencent.news.page.framework.presentation.GlobalPageViewModel
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.isTagItem724Composite

@RegPageTitleBar(1)
class TagPageTitleBarFactory : PageTitleBarFactory {
    override fun createView(context: Context, model: IChannelModel): PageView {
        val titleBar: TagPageTitleBar
        if (model.isTagItem724Composite()) {
            titleBar = Tag724PageTitleBar(context)
            titleBar.isVideoAlbum = model.getTagInfoItem().isVideoAlbum()
            titleBar.setPageData(model)
        } else {
            titleBar = TagPageTitleBar(context)
            titleBar.isVideoAlbum = model.getTagInfoItem().isVideoAlbum()
            titleBar.setPageData(model)
        }
        return TagPageTitleBarDelegate(titleBar)
    }

    override fun <T : GlobalPageViewModel> createViewForViewModel(
        context: Context,
        globalPageViewModel: T
    ): PageView? {
        // Adds nothing to the default view-model path.
        return super.createViewForViewModel(
            context,
            globalPageViewModel
        )
    }
}
