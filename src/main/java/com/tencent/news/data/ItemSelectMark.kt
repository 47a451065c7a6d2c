package com.tencent.news.data

import com.tencent.news.model.pojo.Item

private const val KEY_MARK_AS_SELECT = "mark_as_select"

/**
 * Whether the item was marked as selected (a selectable tag option); kept in the item's extra data,
 * so a recycled view reads the state back from the item.
 */
fun Item?.isMarkedAsSelect(): Boolean = this?.getExtraData(KEY_MARK_AS_SELECT) == true

/**
 * Marks the item as selected or not (see isMarkedAsSelect).
 */
fun Item?.setMarkAsSelect(selected: Boolean) {
    this?.putExtraData(KEY_MARK_AS_SELECT, selected)
}
