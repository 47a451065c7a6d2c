/*
 * Pairs a guest id with its GuestInfo as one read-only value.
 */
package com.tencent.news.basic.ability

import com.tencent.news.model.pojo.GuestInfo

class GuestInfoHolder(
    val guestId: String,
    val guestInfo: GuestInfo
)
