/*
 * Carries a list of tag ids as an immutable event payload.
 */
package com.tencent.news.tag.biz.hometeam.event

data class HomeTeamCategoryEvent(
    val tagIdList: List<String>,
)
