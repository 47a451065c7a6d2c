/*
 * Builds a DiscussChildController from the presenter-creation context and attaches the context's
 * video logic to it before returning it as the list's status listener.
 */
package com.tencent.news.tag.biz.discuss.controller

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.ListPresenter
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter

@RegListPresenter(3)
class DiscussChildControllerFactory : ListPresenter {
    override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {
        return DiscussChildController(
            context.pageStatus,
            context.channelModel,
            context.adapter,
            context.cache,
            context.contractView
        ).also {
            // Runs inside also, so the controller is returned with the player already set.
            it.setVideoPlayer(context.videoLogic)
        }
    }
}
