package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.view.api.TagItemInfo

/**
 * Exposes a NewsModuleTagSingleRowHead as TagItemInfo. The getters read the head's current fields,
 * so each rebind is reflected without a new instance, and desc and tag are always null.
 */
class TagHeaderData(private val head: NewsModuleTagSingleRowHead) : TagItemInfo {

    override val channel: String? get() = head.channelId

    override val item: Item? get() = head.item

    override val title: String? get() = head.item?.getTagInfoItem()?.name

    override val type: String get() = "tag[非发现页]"

    override val desc: String? get() = null

    override val tag: String? get() = null

    override val isValid: Boolean get() = true
}
