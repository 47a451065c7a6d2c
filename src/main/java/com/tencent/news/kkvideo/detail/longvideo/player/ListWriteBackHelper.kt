/*
 * Builds a list write-back event of type 45 keyed by the item's id from safeGetId, so a null item
 * is accepted, and stores both the item and a true flag under that id.
 */
package com.tencent.news.kkvideo.detail.longvideo.player

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod

object ListWriteBackHelper {

    @JvmStatic
    fun createWriteBackEvent(item: Item?): ListWriteBackEvent {
        return ListWriteBackEvent.create(45)
            .putValue(ItemStaticMethod.safeGetId(item), item)
            .putBoolean(ItemStaticMethod.safeGetId(item), true)
    }
}
