package com.tencent.news.qa.model

/**
 * Header of the question topic (IP) ranking page: the rank's slogan and cover picture, and the
 * period shown (its number and description), when the page shows a numbered period.
 */
data class QaIpHeaderDetailInfo(
    val slogan: String? = null,
    val cover: String? = null,
    val curPeriodInfo: PeriodInfo? = null,
)
