/*
 * A VideoPlayCell that also accepts an item with its position, a channel and a touch interceptor.
 */
package com.tencent.news.video.list.cell

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.view.TouchInterceptor

/**
 * 接受绑定数据的能力
 */
interface CellBinder : VideoPlayCell {
    fun setData(item: Item, position: Int)
    fun setChannel(channel: String)
    fun bindTouchEventHandler(listener: TouchInterceptor?)
}
