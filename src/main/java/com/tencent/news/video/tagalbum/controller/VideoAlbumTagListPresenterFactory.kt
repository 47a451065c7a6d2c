/*
 * Registers under id 8 a factory that builds a VideoAlbumTagListPresenter from the creator context
 * and attaches the context's video logic, which the presenter keeps only if it is a PlayLogicHost.
 */
package com.tencent.news.video.tagalbum.controller

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.ListPresenter
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter

@RegListPresenter(8)
class VideoAlbumTagListPresenterFactory: ListPresenter {
    override fun createPresenter(creatorContext: PresenterCreatorContext): ListStatusListener {
        return VideoAlbumTagListPresenter(
            creatorContext.pageStatus,
            creatorContext.channelModel,
            creatorContext.adapter,
            creatorContext.cache,
            creatorContext.contractView
        ).apply {
            setPlayLogic(creatorContext.videoLogic)
        }
    }
}
