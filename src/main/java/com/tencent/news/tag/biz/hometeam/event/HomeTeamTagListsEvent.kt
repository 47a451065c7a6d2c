/*
 * Plain, non-data event holding two nullable tag lists, so equality and hashing are by reference
 * rather than by content.
 */
package com.tencent.news.tag.biz.hometeam.event

import com.tencent.news.model.pojo.tag.TagInfoItemFull

class HomeTeamTagListsEvent(
    val tagList: List<TagInfoItemFull>?,
    val extraTagList: List<TagInfoItemFull>?,
)
