package com.tencent.news.tad.business.ui.view

/**
 * Picks one value of a triple in resolve: FIRST, SECOND or THIRD.
 */
enum class TripleState {
    FIRST,
    SECOND,
    THIRD,
}
