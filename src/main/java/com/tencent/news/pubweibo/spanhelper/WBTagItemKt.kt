/*
 * Wraps a TagInfoItem as a WBTagItem, copying id and name and keeping the original.
 */
@file:JvmName("WBTagItemKt")

package com.tencent.news.pubweibo.spanhelper

import com.tencent.news.model.pojo.tag.TagInfoItem

fun TagInfoItem.toWBTagItem() = WBTagItem().also {
    it.tagId = id
    it.tagName = tagName
    it.tagItem = this
}
