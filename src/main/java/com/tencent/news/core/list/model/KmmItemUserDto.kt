/*
 * IUserDto view whose card property reads and writes the wrapped item's card.
 */
package com.tencent.news.core.list.model

open class KmmItemUserDto(private val item: KmmBaseFeedsItem) : IUserDto {
    override var card: GuestInfo2?
        get() = item.card
        set(value) { item.card = value }
}
