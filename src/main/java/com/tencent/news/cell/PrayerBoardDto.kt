package com.tencent.news.cell

import java.io.Serializable

/**
 * 祈福板卡片
 */
class PrayerBoardDto(
    val cover: String?,
    val scheme: String?,
    val totalNum: Int?,
    val wishList: List<PrayerBoardItemDto>?
) : Serializable
