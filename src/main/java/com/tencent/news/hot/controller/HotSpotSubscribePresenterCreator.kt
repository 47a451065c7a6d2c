/*
 * Builds a HotSpotSubscribePresenter from a PresenterCreatorContext. It passes pageStatus,
 * channelModel, adapter, cache and contractView positionally, in the same order as the list
 * presenter creator.
 */
package com.tencent.news.hot.controller

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.ListPresenter
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter

@RegListPresenter(0xC)
class HotSpotSubscribePresenterCreator : ListPresenter {
    override fun createPresenter(context: PresenterCreatorContext): ListStatusListener {
        return HotSpotSubscribePresenter(context.pageStatus, context.channelModel, context.adapter, context.cache, context.contractView)
    }
}
