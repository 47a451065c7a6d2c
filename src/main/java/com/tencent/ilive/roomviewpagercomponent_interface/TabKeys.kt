package com.tencent.ilive.roomviewpagercomponent_interface

/**
 * 页签 key 常量。
 */
object TabKeys {
    /** 聊天 */
    val CHAT = "chat"
    /** 简介 */
    val DESCRIPTION = "description"
    /** 主播馆 */
    val ANCHOR_HALL = "anchor_hall"
    /** 回看详情 */
    val PLAYBACK_DETAIL = "playback_detail"
    /** 相关文章 */
    val RELATED_ARTICLE = "related_article"
    /** 节目单 */
    val PROGRAM_CALENDAR = "program_calendar"
    /** 合集 */
    val COLLECTION = "collection"
}
