/*
 * Default channel bar configuration with the underline under items turned off.
 */
package com.tencent.news.ui.view.channelbar.config

import com.tencent.news.channelbar.config.DefaultChannelBarConfig

class ChannelBarDefaultFlagsConfig : DefaultChannelBarConfig() {
    override fun isUnderlineEnabled(): Boolean = false
}
