/*
 * Holds list scroll values and first and last visible positions, all defaulting to zero.
 */
package com.tencent.news.qa.state

data class ScrollState(
    val globalListScroll: Int = 0,
    val globalListScrollState: Int = 0,
    val firstVisiblePos: Int = 0,
    val lastVisiblePos: Int = 0
)
