/*
 * Skinned channel bar with 1.3 times the start padding, truncated toward zero, and with swiping
 * and red dots turned off.
 */
package com.tencent.news.ui.view.channelbar.config

class ChannelBarScaledConfig : SkinChannelBarConfig() {
    override fun getPaddingStart(): Int {
        return (super.getPaddingStart() * 1.3f).toInt()
    }

    override fun isSwipeEnabled(): Boolean = false

    override fun hasRedDot(): Boolean  = false
}
