/*
 * Callback contract for reacting when the bound channel model changes.
 */
package com.tencent.news.ui.page.component

import com.tencent.news.list.protocol.IChannelModel

/**
 * 用于通知Channel变化
 */
interface ChannelModelListener {
    fun onChannelChanged(from: Int, channel: IChannelModel)
}
