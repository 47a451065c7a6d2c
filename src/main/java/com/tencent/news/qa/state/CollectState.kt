/*
 * Immutable collect status: the count is kept as text and the flag defaults to false.
 */
package com.tencent.news.qa.state

data class CollectState(
    val collectCount:String = "",
    val collected:Boolean = false
)
