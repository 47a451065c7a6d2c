/*
 * Holds a registry of PageLifecycleFactory entries, filled through the RegPageBizPresenter
 * registration annotation, and turns an index into a page presenter. createPresenter looks the
 * index up through invokeSafely, then asks the factory it finds to build a PageLifecycle for the
 * channel and page context.
 */
package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel

@HighOrderRegister(RegPageBizPresenter::class)
object BizPresenterRegistry {

    @field:RegisterTable
    lateinit var creators: HighOrderRegistry<PageLifecycleFactory>

    init {
        // Assigned when the object is first accessed, so creators is set before createPresenter
        // can read it.
        creators = ObjectHighOrderQuery<PageLifecycleFactory>("com.tencent.news.page.framework.RegPageBizPresenter")
    }

    fun createPresenter(index: Int, channelModel: IChannelModel, pageContext: PageContext2): PageLifecycle? {
        // Yields null when lookup returns null or throws, because invokeSafely turns both into
        // null and the safe call then skips createLifecycle.
        return  invokeSafely(creators, index)?.createLifecycle(channelModel, pageContext)
    }
}
