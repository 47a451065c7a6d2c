/*
 * Serializable sender of a prayer board wish, with nullable head and name.
 */
package com.tencent.news.cell

import java.io.Serializable

class PrayerBoardUserDto(
    val head: String?,
    val name: String?
) : Serializable
