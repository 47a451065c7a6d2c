/*
 * Contract for a list page's owner: it supplies the Context and channel model and receives
 * visibility changes.
 */
package com.tencent.news.list.framework

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel

/**
 * 列表页管理器
 */
interface ListPageHost {

    fun getContext(): Context?

    fun getChannelModel(): IChannelModel?

    fun setUserVisibleHint(isVisibleToUser: Boolean)

    fun onShow()

    fun onHide()

}
