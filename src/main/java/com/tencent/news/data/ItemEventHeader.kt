package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * What the event page put on its header items (page skin, title area, gradual change), read by the
 * event header cells.
 */
fun Item?.hasPageSkinRes(): Boolean = ItemClassifier.hasPageSkinRes(this)

fun Item?.canShowEventDetailTitle(): Boolean = ItemClassifier.canShowEventDetailTitle(this)

fun Item?.isGradualChangeClosed(): Boolean = ItemClassifier.isGradualChangeClosed(this)
