package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * Whether the item's article type is one of the video types; a null item is not a video.
 */
fun Item?.isVideoItem(): Boolean = ItemClassifier.isVideoItem(this)
