package com.tencent.news.column.event

/**
 * 没有参数的占位事件。
 */
class ColumnEventMarker
