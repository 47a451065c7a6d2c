package com.tencent.news.hippy.list.component

/**
 * The paging direction a pager refuses: INDEX_UP forbids paging to a larger index, INDEX_DOWN to a
 * smaller one.
 */
enum class ScrollDirection {
    INDEX_UP,
    INDEX_DOWN,
}
