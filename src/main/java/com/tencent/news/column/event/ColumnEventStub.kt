package com.tencent.news.column.event

/**
 * 没有参数的事件。
 *
 * @see ColumnEventFlag
 * @see ColumnEventPair
 * @see ColumnEventMarker
 */
class ColumnEventStub
