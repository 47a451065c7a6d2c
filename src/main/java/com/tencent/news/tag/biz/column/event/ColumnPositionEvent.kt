/*
 * Event carrying one integer position, which is fixed at construction.
 */
package com.tencent.news.tag.biz.column.event

class ColumnPositionEvent(val position:Int)
