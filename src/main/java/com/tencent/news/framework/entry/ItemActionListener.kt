/*
 * Receives Item actions; the plain variant does nothing by default, and the batched one must
 * report through ItemCallback.
 */
package com.tencent.news.framework.entry

import com.tencent.news.model.pojo.Item

public interface ItemActionListener {
    public fun onItemAction(item: Item, position: String): Unit {
    }

    public fun onItemActionWithCallback(item: Item, position: String, batchSize: Int, callback: ItemCallback): Unit
}
