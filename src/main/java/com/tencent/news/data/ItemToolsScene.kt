package com.tencent.news.data

import com.tencent.news.model.pojo.Item

// The tools and related module cells' reads of an item's kind (ItemClassifier holds the checks).

fun Item?.isSpecialCard(): Boolean = ItemClassifier.isSpecialCard(this)

fun Item?.isHotRankScene(): Boolean = ItemClassifier.isHotRankScene(this)

fun Item?.is724SceneType(): Boolean = ItemClassifier.is724SceneType(this)
