package com.tencent.news.submenu.navigation

import com.tencent.news.listpreload.IPreloadViewFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.ChannelButtonApi
import com.tencent.news.submenu.TabButtonBinder
import com.tencent.news.submenu.widget.TabEntryButton
import com.tencent.news.submenu.widget.TabFunctionButton

/**
 * 频道按钮相关操作通用实现
 *
 */
@Service(service = ChannelButtonApi::class)
class SubmenuActionsImpl: ChannelButtonApi {

    /**
     * Forwards to TabButtonBinder so other modules can use the shared binding through the
     * ChannelButtonApi service.
     */
    override fun bindEntryButton(button: TabEntryButton, entryId: String, factory: IPreloadViewFactory) {
        TabButtonBinder.bindEntryButton(button, entryId, factory)
    }

    /**
     * entryId may be null here, unlike bindEntryButton; null handling is left to TabButtonBinder.
     */
    override fun bindEntryButtonSimple(button: TabEntryButton, entryId: String?) {
        TabButtonBinder.bindEntryButtonSimple(button, entryId)
    }

    /**
     * Both tabId and iconUrl are non-null at this boundary.
     */
    override fun bindFunctionButton(button: TabFunctionButton, tabId: String, iconUrl: String) {
        TabButtonBinder.bindFunctionButton(button, tabId, iconUrl)
    }

}
