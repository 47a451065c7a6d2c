/*
 * Callback receiving a possibly null Item plus two flags about further results.
 */
package com.tencent.news.framework.entry

import com.tencent.news.model.pojo.Item

public interface ItemCallback {
    public fun onResult(item: Item?, hasNext: Boolean, hasMore: Boolean): Unit
}
