/*
 * Holds a function, replaceable at any time, that yields a possibly null Item.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.Item

class ItemSupplier(supplier: () -> Item?) : ListItemMarker {
    @JvmField
    var itemSupplier: () -> Item? = supplier
}
