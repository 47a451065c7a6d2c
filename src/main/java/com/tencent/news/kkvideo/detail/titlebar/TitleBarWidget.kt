/*
 * Title bar widgets receive a config with its index, a channel id, and page show and destroy
 * events.
 */
package com.tencent.news.kkvideo.detail.titlebar

import com.tencent.news.model.pojo.kk.TitleBarWidgetConfig

internal interface TitleBarWidget {
    fun setData(data: TitleBarWidgetConfig, index: Int) {}

    fun setChannelId(channelId: String)

    fun onPageShow()

    fun onPageDestroy()
}
