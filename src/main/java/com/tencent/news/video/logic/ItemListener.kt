/*
 * Callback told when an item is ready; the item may be null.
 */
package com.tencent.news.video.logic

import com.tencent.news.model.pojo.Item

interface ItemListener {
    fun onItemReady(item: Item?)
}
