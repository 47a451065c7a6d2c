/*
 * Pairs an Item with an integer index; both are read-only.
 */
package com.tencent.news.share

import com.tencent.news.model.pojo.Item

class IndexedItem(val index: Int, val item: Item) {
}
