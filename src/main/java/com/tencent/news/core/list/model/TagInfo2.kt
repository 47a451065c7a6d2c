/*
 * Tag model split into base, resource and intensify views, with optional column and home page data
 * plus the inherited originJson.
 */
package com.tencent.news.core.list.model

interface TagInfo2 : JsonCarrier {
    val baseDto: TagBaseDto
    val resDto: ResDto
    val intensifyDto: IntensifyDto
    val columnDto: ColumnDto?
    val homePageInfo: HomePageInfo?
}
