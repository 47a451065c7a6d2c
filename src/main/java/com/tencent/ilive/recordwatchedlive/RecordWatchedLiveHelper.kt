/*
 * Top-level helpers, exposed to Java under one class name, that turn room data into a list Item
 * and mark that item as read. Each function first hands the call to a PatchRedirectCenter
 * redirector when one exists.
 */
@file:JvmName("RecordWatchedLiveHelper")

package com.tencent.ilive.recordwatchedlive

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.toItem
import com.tencent.news.shareprefrence.NewsReadStore

fun convertToItem(data: NewsRoomInfoData?): Item? {
    val redirector = PatchRedirectCenter.getRedirector(25430, 2.toShort())
    if (null != redirector) {
        return redirector.redirect(2.toShort(), data) as Item?
    }
    data ?: return null
    // Null input, or any exception thrown by toItem, yields null.
    return try {
        data.toItem()
    } catch (ignored: Throwable) {
        null
    }
}

fun removeWatchedRecord(data: NewsRoomInfoData?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(25430, 1.toShort())
    if (null != redirector) {
        return redirector.redirect(1.toShort(), data) as Boolean
    }
    val item = convertToItem(data)
    item ?: return false
    // Reached only once an Item is built; marks it read, then posts a write-back event keyed by
    // its id.
    NewsReadStore.markItemRead(item)
    ListWriteBackEvent.create(1)
            .setKey(item.id).post()
    return true
}
