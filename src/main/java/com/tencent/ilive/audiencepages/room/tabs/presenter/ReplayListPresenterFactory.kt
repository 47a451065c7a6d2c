/*
 * Registers under list presenter id 10 a factory that builds a ReplayListPresenter from the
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
@RegListPresenter(10)
class ReplayListPresenterFactory : ListPresenter {
    public override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {

        return ReplayListPresenter(context.pageStatus, context.channelModel, context.adapter, context.cache, context.contractView)
    }

}
