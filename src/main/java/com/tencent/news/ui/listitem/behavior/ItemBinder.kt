/*
 * Declares a list behavior that binds an Item, possibly null, together with its channel id onto a
 * view of type L.
 */
package com.tencent.news.ui.listitem.behavior

import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.Item

/**
 * item 数据绑定行为
 */
interface ItemBinder<L> : BehaviorMarker {
    fun bind(view: L, item: Item?, channelId: String?)
}
