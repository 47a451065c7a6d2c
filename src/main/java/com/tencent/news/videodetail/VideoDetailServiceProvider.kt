/*
 * Typed lookups on the video detail page's service registry, each fetching a registered service by
 * its class; getCurrentItem asks the controller for its item and is null whenever no controller is
 * registered.
 */
package com.tencent.news.videodetail

import com.tencent.news.model.pojo.Item
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.ui.listitem.ServiceRegistry

class VideoDetailServiceProvider : ServiceRegistry() {
    fun getController(): VideoDetailContract? {
        return getService(VideoDetailContract::class.java)
    }

    fun getCurrentItem(): Item? {
        return getController()?.getItem()
    }

    fun getShareService(): ShareDialogHolder? {
        return getService(ShareDialogHolder::class.java)
    }

    fun getConfigService(): BackPressHandler? {
        return getService(BackPressHandler::class.java)
    }
}
