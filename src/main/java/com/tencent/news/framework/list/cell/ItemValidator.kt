/*
 * Accepts an item only when it is non-null and passes hasParentPicShowType517; Java callers see
 * these functions as ItemValidator.
 */
@file:JvmName("ItemValidator")

package com.tencent.news.framework.list.cell

import com.tencent.news.data.hasParentPicShowType517
import com.tencent.news.model.pojo.Item

fun isValidItem(item: Item?): Boolean {
    return item != null && item.hasParentPicShowType517()
}
