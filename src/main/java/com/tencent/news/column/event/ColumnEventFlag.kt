package com.tencent.news.column.event

/**
 * 有一个 flag 的事件
 */
class ColumnEventFlag(
        var flag: Boolean
)
