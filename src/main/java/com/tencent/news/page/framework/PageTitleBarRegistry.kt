/*
 * Looks up a title-bar factory by the integer returned from getInt71 and creates a PageView for
 * either a channel model or a GlobalPageViewModel. Factories come from the creators table, which
 * is queried under the RegPageTitleBar class name. Both functions return null when invokeSafely
 * yields no creator.
 */
package com.tencent.news.page.framework

import android.content.Context
import com.airbnb.mvrx.withState
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.page.framework.presentation.GlobalPageViewModel
import com.tencent.news.qnchannel.api.getInt71

@HighOrderRegister(RegPageTitleBar::class)
object PageTitleBarRegistry {
    @RegisterTable
    val creators: HighOrderRegistry<PageTitleBarFactory> = ObjectHighOrderQuery<PageTitleBarFactory>(RegPageTitleBar::class.java.name)
}

/**
 * 根据频道类型查找标题栏创建器，并为频道创建标题栏
 */
fun createChannelPageTitleBar(model: IChannelModel, context: Context): PageView? {
    val creator = invokeSafely(PageTitleBarRegistry.creators, model.getInt71())
    return creator?.createView(context, model)
}

/**
 * 根据页面状态中的频道类型查找标题栏创建器，并为页面创建标题栏
 */
fun <T : GlobalPageViewModel> createPageTitleBar(model: T, context: Context): PageView? {
    // withState reads the view model's current state at call time, so the lookup key comes from
    // the page model held in that state.
    val creator = invokeSafely(PageTitleBarRegistry.creators, withState(model) { state: GlobalPageState -> state.pageModel.getInt71() })
    return creator?.createViewForViewModel(context, model)
}
