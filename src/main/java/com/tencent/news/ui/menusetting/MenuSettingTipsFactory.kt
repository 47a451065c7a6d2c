/*
 * Registered through @Service as the MenuSettingApi implementation, it hands out lifecycle objects
 * and requests for the menu settings feature. View lifecycles wrap the caller's provider lambda in
 * MenuSettingBubbleTips, which is passed on without being called here. Fragment lifecycles come
 * from createListTips, which is also public and typed as the concrete ChannelReplaceLifecycle.
 * Channel requests are delegated to ChannelReportRequests.buildChannelReport.
 */
package com.tencent.news.ui.menusetting

import android.view.View
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.menusetting.api.MenuSettingApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.menusetting.tips.ChannelReplaceLifecycle
import com.tencent.renews.network.base.command.CacheHttpRequest

@Service(service = MenuSettingApi::class)
class MenuSettingTipsFactory : MenuSettingApi {

    override fun createViewLifecycle(provider: () -> Pair<View, String>): PageLifecycle {
        return MenuSettingBubbleTips(provider)
    }

    fun createListTips(fragment: BaseListFragment): ChannelReplaceLifecycle {
        return ChannelReplaceLifecycle(fragment)
    }

    override fun createFragmentLifecycle(fragment: BaseListFragment): PageLifecycle {
        return createListTips(fragment)
    }

    override fun createChannelRequest(list: List<IChannelModel>): CacheHttpRequest {
        return ChannelReportRequests.buildChannelReport(list)
    }
}
