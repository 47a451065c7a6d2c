/*
 * Declares router-exposed factories for menu settings. Page lifecycles are built either from a
 * supplier of a view and string pair or from a list fragment, and a cached HTTP request is built
 * from a list of channels.
 */
package com.tencent.news.menusetting.api

import android.view.View
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.renews.network.base.command.CacheHttpRequest

@Api
interface MenuSettingApi {

    /**
     * 根据 view 提供者创建 PageLifecycle
     */
    fun createViewLifecycle(view: () -> Pair<View, String>): PageLifecycle

    /**
     * 为 fragment 创建 PageLifecycle
     */
    fun createFragmentLifecycle(fragment: BaseListFragment): PageLifecycle

    /**
     * 根据频道列表创建 Request
     */
    fun createChannelRequest(channels: List<IChannelModel>): CacheHttpRequest
}
