/*
 * Holds a reassignable list of nullable items, given at construction.
 */
package com.tencent.news.cell

import com.tencent.news.model.pojo.Item

class ItemListHolder(id: String, items: List<Item?>) {

    var items = items
}
