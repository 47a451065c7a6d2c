/*
 * Read-only column figures: planned document count, price, update count and a selection state held
 * as an Int.
 */
package com.tencent.news.core.list.model

interface ColumnDto {
    val planedDocsCount: Int
    val price: Int
    val updateCount: Int
    val isSelected: Int
}
