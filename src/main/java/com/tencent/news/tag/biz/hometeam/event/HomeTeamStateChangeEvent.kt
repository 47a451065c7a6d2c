/*
 * Event payload whose fields all have defaults: both ids default to null and the category ids to
 * an empty list.
 */
package com.tencent.news.tag.biz.hometeam.event

data class HomeTeamStateChangeEvent(
    val id: String? = null,
    val moduleId: String? = null,
    val categoryIdList: List<String> = mutableListOf(),
)
