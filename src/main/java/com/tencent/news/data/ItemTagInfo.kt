package com.tencent.news.data

import com.tencent.news.model.pojo.IBaseItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * The item that stands for a tag (its detail page); null without a tag.
 */
fun TagInfoItem?.tagInfoToItem(): Item? = ItemClassifier.tagInfoToItem(this)

/**
 * The id of the tag an item stands for (its tag info's tag id); null without tag info.
 */
val Item?.tagInfoId: String?
    get() = this?.getTagInfoItem()?.getTagId()

/**
 * Whether the item is shown as pic show type 561 (a followed tag's cell in the following-tags list).
 */
fun Item?.isPicShowType561(): Boolean = this != null && (this as IBaseItem).getPicShowType() == 561

/**
 * The domain types of the tag an item stands for (its tag info's domain_type, such as
 * "sports_team" or "sports_player"), blank entries left out; empty without tag info.
 */
fun Item?.getTagDomainList(): List<String> =
    this?.getTagInfoItem()?.domain_type?.filterNotNull()?.filter { it.isNotBlank() } ?: emptyList()
