package com.tencent.news.core.list.model

/**
 * The author card of a feed entry.
 */
interface IUserDto {
    var card: GuestInfo2?
}
