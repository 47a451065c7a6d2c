/*
 * Flag store for provider type "1" that routes recordFlag to the channel service's openChannel
 * while isCityChannelEnabled() is true, and otherwise to BaseChannelOperator.
 */
package com.tencent.news.qnchannel.operator

import com.tencent.news.qnchannel.isCityChannelEnabled
import com.tencent.news.qnchannel.api.ChannelManager

/**
 * **Description:**
 * 处理和QnChannel模块耦合的操作，和ExtendedChannelParser配对使用
 *
 */
internal class ExtendedOperator(manager: ChannelManager) : BaseChannelOperator(manager) {

    /**
     * The Int result comes straight from whichever path runs, and the switch is checked again on
     * each call.
     */
    override fun recordFlag(itemId: String?, flag: Int, freshIndex: Int, operateTabId: String?): Int {
        return if (isCityChannelEnabled()) {
            com.tencent.news.qnchannel.getChannelService().openChannel(itemId, flag, freshIndex, operateTabId)
        } else {
            super.recordFlag(itemId, flag, freshIndex, operateTabId)
        }
    }

    /**
     * This override takes no action in either switch state.
     */
    override fun clearManualChannels() {

    }
}
