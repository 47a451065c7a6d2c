/*
 * Only status 1 counts as reserved; null or any other value gives false.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

/**
 * 判断是否已预约
 */
fun isSubscribed(orderStatus: Int?) = orderStatus?.let {
    it == 1
} ?: false
