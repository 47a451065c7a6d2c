/*
 * Pairs a label string with the integer position where it is inserted.
 */
package com.tencent.news.api

data class InsertLabel(
    val insertPos: Int,
    val label: String,
)
