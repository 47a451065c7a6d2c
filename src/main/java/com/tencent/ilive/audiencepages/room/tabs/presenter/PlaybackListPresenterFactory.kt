/*
 * Registers under list presenter id 14 a factory that builds a PlaybackListPresenter from the
 * creator context's page status, channel model, adapter, cache and contract view.
 */
package com.tencent.ilive.audiencepages.room.tabs.presenter

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter
import com.tencent.news.list.framework.ListPresenter

/**
 * 支持回放的Presenter工厂
 */
@RegListPresenter(14)
class PlaybackListPresenterFactory : ListPresenter {
    public override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {

        return PlaybackListPresenter(context.pageStatus, context.channelModel, context.adapter, context.cache, context.contractView)
    }

}
