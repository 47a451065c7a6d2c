/*
 * Provides the channel tag service and picks one of two variants per instance: the experimental
 * one if a remote setting or a local switch (off by default) is on, otherwise the default one. The
 * getters return those fixed choices, and the tag page flag reflects the same decision.
 */
package com.tencent.news.biz_724.controller

import android.content.Context
import com.tencent.news.biz.tagselect.page.openTag724Select
import com.tencent.news.biz_724.api.interfaces.ChannelFilter
import com.tencent.news.biz_724.api.interfaces.TagPanel
import com.tencent.news.biz_724.api.service.ChannelTagService
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.SwitchPrefs
import com.tencent.news.utils.remotevalue.RemoteValues

@Service(service = ChannelTagService::class)
class Channel724ServiceImpl : ChannelTagService {

    // 远程配置或本地开关任一开启时，启用实验版筛选逻辑
    private var filterEnabled = if (RemoteValues.isUse724FilterNewStyle() ||
        SwitchPrefs.readSwitch("key_enable_channel_724_filter_exp", false)
    ) {
        true
    } else {
        false
    }

    /**
     * Both strategies are built at construction from the same flag, so the panel and filter always
     * come from the same variant for the life of this instance.
     */
    private val filterLogic: TagPanel = if (filterEnabled) Tag724DateViewFilterLogicExp() else FilterTipController()
    private val filterView: ChannelFilter = if (filterEnabled) AttrChannelStrategy() else TagChannelStrategy()

    override fun getTagPanel(): TagPanel = filterLogic

    override fun getChannelFilter(): ChannelFilter = filterView

    override fun isTagPageEnabled(): Boolean = filterEnabled

    override fun openTagPage(context: Context, channelId: String) {
        openTag724Select(context, channelId)
    }
}
