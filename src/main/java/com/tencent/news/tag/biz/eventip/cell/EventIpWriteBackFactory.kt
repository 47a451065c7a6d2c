/*
 * Builds list write-back events for a single item.
 */
package com.tencent.news.tag.biz.eventip.cell

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod

/**
 * Events use code 45 and store both the item and a true flag under the same key, the item's id
 * from safeGetId.
 */
object EventIpWriteBackFactory {

    /**
     * 以 target 的 id 构造写回事件：写入 target 本身，并置布尔值为 true。
     */
    @JvmStatic
    fun buildWriteBackEvent(target: Item?): ListWriteBackEvent =
        ListWriteBackEvent.create(45)
            .putValue(ItemStaticMethod.safeGetId(target), target)
            .putBoolean(ItemStaticMethod.safeGetId(target), true)
}
