/*
 * Serializable entry in a prayer board's wish list, with every field nullable.
 */
package com.tencent.news.cell

import java.io.Serializable

class PrayerBoardItemDto(
    val luckPoint: Int?,
    val name: String?,
    val wishText: String?,
    val sendUser: PrayerBoardUserDto?
) : Serializable
