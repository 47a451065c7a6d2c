/*
 * In debug builds only, looks for the channel keyed news_news_adtest in the list and passes it to
 * the default AdStreamController service through onChannelChanged; otherwise it returns without
 * effect.
 */
package com.tencent.news.submenu.navigation

import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil

/**
 * 广告调试频道帮助类
 */
object AdTestChannelHelper {

    /**
     * debug 包下，若存在广告调试频道，则通知广告服务
     */
    fun checkAdTestChannel(list: List<IChannelModel>) {
        if (!AppUtil.isDebugMode()) return
        //查找频道是否存在
        val adTestChannel = list.firstOrNull { it.channelKey == "news_news_adtest" } ?: return
        // Throws IllegalArgumentException before the service lookup if AdStreamController is not
        // an interface.
        require(AdStreamController::class.java.isInterface) { "receiver must be interface" }
        Services.get(AdStreamController::class.java, "_default_impl_", null)?.onChannelChanged(adTestChannel)
    }
}
