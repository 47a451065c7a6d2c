/*
 * Wraps a nullable Item in a holder with one read-only property.
 */
package com.tencent.ilive.floatnewsdetailcomponent_interface

import com.tencent.news.model.pojo.Item

class ItemHolder(
    val item: Item?
) {
}
