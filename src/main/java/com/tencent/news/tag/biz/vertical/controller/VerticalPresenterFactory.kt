/*
 * Supplies the list framework with a VerticalPresenter built from the creator context's parts,
 * registered through the RegListPresenter annotation, and attaches the context's video logic
 * through setVideoLogic right after construction.
 */
package com.tencent.news.tag.biz.vertical.controller

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.ListPresenter
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter

@RegListPresenter(5)
class VerticalPresenterFactory : ListPresenter {

    override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {
        return VerticalPresenter(context.pageStatus, context.channelModel, context.adapter, context.cache, context.contractView).apply {
            setVideoLogic(context.videoLogic)
        }
    }

}
