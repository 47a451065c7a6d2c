/*
 * Registers under list presenter id 11 a factory that builds a FloatDetailPresenter from the
 * creator context's page status, channel model, adapter, cache and contract view.
 */
package com.tencent.ilive.audiencepages.room.tabs.presenter

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter
import com.tencent.news.list.framework.ListPresenter

/**
 * 图文详情combine,的Presenter工厂
 */
@RegListPresenter(11)
class FloatDetailPresenterFactory : ListPresenter {
    public override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {

        return FloatDetailPresenter(context.pageStatus, context.channelModel, context.adapter, context.cache, context.contractView)
    }

}
