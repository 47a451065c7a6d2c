package com.tencent.news.tag.api

/**
 * 文章关联事件的类型（Item.relateEventType，上报为 article_relate_event_type）。
 * "2" 是专题：详情页事件头与入口标签据此显示“专题”前缀，其余类型显示事件文案。
 */
enum class RelateEventType(val value: String) {
    EVENT("1"),
    TOPIC("2"),
    WEIBO("3"),
    IP("4"),
}
