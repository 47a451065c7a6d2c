package com.tencent.news.column.event

/**
 * 有两个字段的事件
 */
class ColumnEventPair(
        val first: String?,
        val second: String?
)
