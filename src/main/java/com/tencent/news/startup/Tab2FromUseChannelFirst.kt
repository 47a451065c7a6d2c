/*
 * Lazy initializer for Tab2FromSessionMgr's channel-first flag, read from a legacy remote switch
 * with true passed as default.
 */
package com.tencent.news.startup

import com.tencent.news.config.rdelivery.RDConfig

object Tab2FromUseChannelFirst : () -> Boolean {
    override fun invoke(): Boolean = computeUseChannelFirst()

    private fun computeUseChannelFirst(): Boolean {
        return RDConfig.getLegacySwitch("tab2_from_use_channel_first", true)
    }
}
