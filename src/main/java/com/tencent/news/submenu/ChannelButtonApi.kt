package com.tencent.news.submenu

import com.tencent.news.listpreload.IPreloadViewFactory
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.FuncBtnType
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.submenu.widget.TabEntryButton
import com.tencent.news.submenu.widget.TabFunctionButton

/**
 * 频道 Tab 栏按钮绑定 API。
 */
@Api
interface ChannelButtonApi {
    /** 绑定功能按钮 */
    fun bindFunctionButton(button: TabFunctionButton, @ChannelTabId channelId: String, @FuncBtnType buttonKey: String)

    /** 绑定入口按钮 */
    fun bindEntryButton(button: TabEntryButton, @ChannelTabId channelId: String?)

    /** 使用预加载视图工厂绑定入口按钮 */
    fun bindEntryButtonWithFactory(button: TabEntryButton, @ChannelTabId channelId: String, factory: IPreloadViewFactory)
}
