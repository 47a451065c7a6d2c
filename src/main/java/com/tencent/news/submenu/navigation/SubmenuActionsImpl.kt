package com.tencent.news.submenu.navigation

import com.tencent.news.listpreload.IPreloadViewFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.ChannelButtonApi
import com.tencent.news.submenu.TabButtonHelper
import com.tencent.news.submenu.widget.TabEntryButton
import com.tencent.news.submenu.widget.TabFunctionButton

/**
 * 频道按钮相关操作通用实现
 *
 */
@Service(service = ChannelButtonApi::class)
class SubmenuActionsImpl: ChannelButtonApi {

    /**
     * Forwards to TabButtonHelper so other modules can use the shared binding through the
     * ChannelButtonApi service.
     */
    override fun bindEntryButtonWithFactory(button: TabEntryButton, entryId: String, factory: IPreloadViewFactory) {
        TabButtonHelper.bindEntryButton(button, entryId, factory)
    }

    /**
     * entryId may be null here, unlike bindEntryButton; null handling is left to TabButtonHelper.
     */
    override fun bindEntryButton(button: TabEntryButton, entryId: String?) {
        TabButtonHelper.bindEntryButtonSimple(button, entryId)
    }

    /**
     * Both tabId and iconUrl are non-null at this boundary.
     */
    override fun bindFunctionButton(button: TabFunctionButton, tabId: String, iconUrl: String) {
        TabButtonHelper.bindFunctionButton(button, tabId, iconUrl)
    }

}
