/*
 * Reads the remote boolean switch for immediate tab refresh, passing true as its default.
 */
package com.tencent.news.live.controller

import com.tencent.news.config.rdelivery.RDConfig

object EnableImmediatelyRefreshProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return RDConfig.getBoolean("enable_tab2_immediately_refresh", true)
    }
}
