@file:JvmName("ItemPayExt")

package com.tencent.news.ui.listitem

import com.tencent.news.model.pojo.Item

/**
 * Extension forms of the ListItemUtils2 pay checks.
 */
fun Item?.isColumnTag(): Boolean = ListItemUtils2.isColumnTag(this)

fun Item?.needsPay(): Boolean = ListItemUtils2.needsPay(this)

/**
 * The column's free preview duration (ListItemUtils2.getVideoFreeDuration reads the column payment info).
 */
fun Item?.getColumnFreeDuration(): Float = ListItemUtils2.getVideoFreeDuration(this)
