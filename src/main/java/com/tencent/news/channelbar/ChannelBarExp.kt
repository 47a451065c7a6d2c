/*
 * Lazily reads the client experiment flag for centering the selected channel once, then serves the
 * cached value.
 */
package com.tencent.news.channelbar

import com.tencent.news.utils.remotevalue.ClientExpHelper

internal object ChannelBarExp {
    private val enableSelectedCenter by lazy { ClientExpHelper.isChannelBarSelectedCenter() }

    @JvmStatic
    fun isEnableSelectedCenter() = enableSelectedCenter
}
