package com.tencent.news.page.framework

import android.content.Context
import com.airbnb.mvrx.withState
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.page.framework.presentation.GlobalPageViewModel
import com.tencent.news.qnchannel.api.getInt71

/**
 * 根据频道类型查找标题栏创建器，并为频道创建标题栏
 */
fun createChannelTitleBar(model: IChannelModel, context: Context): PageTitleBar? {
    // If no creator is registered for this channel type, the function returns null.
    val creator = PageTitleBarRegistry.instance.findCreator(model.getInt71())
    return creator?.createForChannel(context, model)
}

/**
 * 根据页面状态中的频道类型查找标题栏创建器，并为页面创建标题栏
 */
fun <T : GlobalPageViewModel> createPageTitleBar(model: T, context: Context): PageTitleBar? {
    // withState reads the view model's current state once, so the channel type comes from that
    // state rather than from a separate argument.
    val creator = PageTitleBarRegistry.instance.findCreator(withState(model) { state: GlobalPageState -> state.channelModel.getInt71() })
    return creator?.createForViewModel(context, model)
}
