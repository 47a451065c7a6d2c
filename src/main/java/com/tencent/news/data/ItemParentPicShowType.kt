package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * Whether the item sits in a parent of pic show type 517 (see ItemClassifier.hasParentPicShowType517).
 */
fun Item.hasParentPicShowType517(): Boolean = ItemClassifier.hasParentPicShowType517(this)
