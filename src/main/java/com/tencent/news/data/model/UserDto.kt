/*
 * Pairs two optional GuestInfo records, userInfo and card, in one Serializable object.
 */
package com.tencent.news.data.model

import com.tencent.news.model.pojo.GuestInfo
import java.io.Serializable

data class UserDto(
    val userInfo: GuestInfo?,
    val card: GuestInfo?
) : Serializable
