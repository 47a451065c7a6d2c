/*
 * Adapts a KmmBaseFeedsItem to IBaseDto by forwarding every property read and write to the wrapped
 * item, so changes made here show on the item at once.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.extension.copyToList

open class KmmItemBaseDto(private val item: KmmBaseFeedsItem) : IBaseDto {
    /**
     * A null article type or id on the item reads back as an empty string.
     */
    override var articleType: String
        get() = item.articletype ?: ""
        set(value) { item.articletype = value }

    override var idStr: String
        get() = item.id ?: ""
        set(value) { item.id = value }

    override var picShowType: Int
        get() = item.picShowType
        set(value) { item.picShowType = value }

    /**
     * Gives the first thumbnail, or an empty string when the list is null or empty.
     */
    override val singleImageUrl: String
        get() = item.thumbnails_qqnews?.firstOrNull().orEmpty()

    override var thumbnails: List<String>
        get() = item.thumbnails_qqnews.copyToList()
        set(value) { item.thumbnails_qqnews = value }
}
