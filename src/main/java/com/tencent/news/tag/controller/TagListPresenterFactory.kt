/*
 * Builds the list presenter for tag pages. Each call wraps the context's page status, channel
 * model, adapter, cache and view in a new TagDetailController and passes it the context's video
 * logic.
 */
package com.tencent.news.tag.controller

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.ListPresenter
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter

@RegListPresenter(2)
class TagListPresenterFactory : ListPresenter {
    override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {
        return TagDetailController(
            context.pageStatus,
            context.channelModel,
            context.adapter,
            context.cache,
            context.contractView
        ).also { controller ->
            controller.setVideoPlayer(context.videoLogic)
        }
    }
}
