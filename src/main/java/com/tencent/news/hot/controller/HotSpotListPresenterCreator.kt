/*
 * Builds a HotSpotListPresenter from a PresenterCreatorContext, passing its pageStatus,
 * channelModel, adapter, cache and contractView positionally into the presenter's constructor
 * parameters.
 */
package com.tencent.news.hot.controller

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.ListPresenter
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter

@RegListPresenter(0xD)
class HotSpotListPresenterCreator : ListPresenter {
    override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {
        return HotSpotListPresenter(context.pageStatus, context.channelModel, context.adapter, context.cache, context.contractView)
    }
}
