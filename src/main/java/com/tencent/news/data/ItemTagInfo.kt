package com.tencent.news.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * The item that stands for a tag (its detail page); null without a tag.
 */
fun TagInfoItem?.tagInfoToItem(): Item? = ItemClassifier.tagInfoToItem(this)
