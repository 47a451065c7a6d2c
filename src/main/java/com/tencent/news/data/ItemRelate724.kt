package com.tencent.news.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem

// The 724 and morning post list cells' reads of an item: its related hot event and tags, the switches they show
// by, and the extra data they keep on the item (ItemClassifier holds the checks).

/** Whether the item is the 724 morning post module (pic show type 456); false for null. */
fun Item?.isPicShowType456(): Boolean = ItemClassifier.isPicShowType456(this)

/** Whether the item's title is hidden on timeline cards (its switch tlForbidTitle is "1"). */
fun Item?.isTlForbidTitle(): Boolean = ItemClassifier.isTlForbidTitle(this)

/** The item's first related hot event; null without one. */
fun Item.getFirstRelateHotEvent(): HotEvent? = ItemClassifier.getFirstRelateHotEvent(this)

/** The tags related to the item, in order; null without any. */
fun Item.getRelateTagInfos(): List<TagInfoItem>? = ItemClassifier.getRelateTagInfos(this)

/** The items that stand for the given tags, each handed to [onConverted] once made; null for a null list. */
fun convertTagInfoItems(tagInfoItems: List<TagInfoItem>?, onConverted: Item.() -> Unit): List<Item>? =
    ItemClassifier.convertTagInfoItems(tagInfoItems) { it.onConverted() }

/** The item's extra data under [key], or [defaultValue] when there is none or the item is null. */
fun <T> Item?.getExtraDataOrDefault(key: String, defaultValue: T): T =
    if (this == null) defaultValue else ItemClassifier.getExtraDataOrDefault(this, key, defaultValue)

/** Keeps [value] in the item's extra data under [key]; nothing for a null item. */
fun Item?.putExtra(key: String, value: Any?) {
    this?.putExtraData(key, value)
}
