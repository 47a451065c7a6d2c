/*
 * Mutable holder for a page's scroll positions, animation gates and a next-click flag.
 */
package com.tencent.news.qa.base.model

data class PageScrollState(
    var titleBarTextAnimGate: Int = 0,
    var pubEntryAnimGate: Int = 0,
    var clickNext: Boolean = false,
    var firstVisiblePos: Int = 0,
    var cardInnerScrollY: Int = 0,
    var listScrollY: Int = 0
)
