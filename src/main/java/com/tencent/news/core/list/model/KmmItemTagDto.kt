/*
 * Presents the wrapped feed item's tag info as ITagDto, reading and writing through.
 */
package com.tencent.news.core.list.model

open class KmmItemTagDto(val item: KmmBaseFeedsItem) : ITagDto {
    override var tagInfo: TagInfo2?
        get() = item.tagInfoItem
        set(value) { item.tagInfoItem = value }
}
