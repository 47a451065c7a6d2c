/*
 * Declares, under the RegListPresenter annotation, a factory whose createPresenter builds a
 * FollowingTagsPresenter from the creator context's page status, channel model, adapter, cache and
 * contract view, and returns it as the list status listener.
 */
package com.tencent.news.topic.recommend.ui.fragment.tags

import com.tencent.news.framework.list.mvp.ListStatusListener
import com.tencent.news.list.framework.PresenterCreatorContext
import com.tencent.news.list.framework.RegListPresenter
import com.tencent.news.list.framework.ListPresenter

@RegListPresenter(6)
class TagsPresenterFactory : ListPresenter {
    override fun createPresenter(creatorContext: PresenterCreatorContext): ListStatusListener {
        return FollowingTagsPresenter(
            creatorContext.pageStatus,
            creatorContext.channelModel,
            creatorContext.adapter,
            creatorContext.cache,
            creatorContext.contractView
        )
    }
}
