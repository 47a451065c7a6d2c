/*
 * Declares a saved config that is loaded in a batch under the key news_channel_upgrade, with one
 * VerticalChannelConfigRow per entry.
 */
package com.tencent.news.channel.controller

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 纵向频道配置
 */
@SaveConfig
@WuWeiKey(value = "news_channel_upgrade", batchLoad = true)
class VerticalChannelConfig : BaseWuWeiConfig<VerticalChannelConfigRow>() {

    companion object {
        /**
         * Fixed so that copies serialized earlier still deserialize after the class changes.
         */
        private const val serialVersionUID = 5285904103853858900L
    }

    override fun onConfigResolved() {
    }
}
