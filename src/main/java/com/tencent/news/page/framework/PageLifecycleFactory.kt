/*
 * Declares a factory that can make a PageLifecycle from a channel model and page context, or
 * return null when none applies.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel

interface PageLifecycleFactory {

    /**
     * 根据 首页Page用到的 pageModel 来创建生命周期对象
     * */
    fun createLifecycle(channelModel: IChannelModel, pageContext: PageContext2): PageLifecycle?
}
