package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * The detail page's extra item sits below the page's ad ([ItemClassifier.setExtraItemUnderAd]).
 */
val Item.isUnderAd: Boolean
    get() = ItemClassifier.isUnderAd(this)

/**
 * The item stands for a scene of an IP ([ItemClassifier.isSceneIp]).
 */
val Item.isSceneIp: Boolean
    get() = ItemClassifier.isSceneIp(this)

/**
 * Tells the lists that the item was opened ([ItemClassifier.notifyWriteBack]).
 */
fun Item?.notifyWriteBack() = ItemClassifier.notifyWriteBack(this)
