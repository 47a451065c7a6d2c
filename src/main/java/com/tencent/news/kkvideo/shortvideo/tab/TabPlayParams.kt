/*
 * Read-only holder for tab play arguments: the constructor values are copied into properties in
 * init, and tag, relatedItem and bundle default to null.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.os.Bundle
import com.tencent.news.model.pojo.Item

class TabPlayParams(item: Item?, itemId: Long?, tag: String? = null, relatedItem: Item? = null, bundle: Bundle? = null) {
    val item: Item?
    val itemId: Long?
    val tag: String?
    val relatedItem: Item?
    val bundle: Bundle?

    init {
        this.item = item
        this.itemId = itemId
        this.tag = tag
        this.relatedItem = relatedItem
        this.bundle = bundle
    }
}
