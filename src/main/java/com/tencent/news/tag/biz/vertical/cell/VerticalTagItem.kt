/*
 * Recycler adapter of NewsListItem entries for one channel, paired with a BaseListAdapter.
 * VerticalTagViewHolderFactory's createViewHolder casts its adapter argument to this class.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior

class VerticalTagItem(channel: String, adapter: BaseListAdapter<VerticalTagItem>) : BaseRecyclerAdapter<CanInterceptListener, NewsListItem>(channel, adapter) {
    /**
     * Installs a delegating auto-exposure behavior as soon as the adapter is built.
     */
    init {
        setAutoExposureBehavior(DelegatingAutoExposureBehavior())
    }
}
