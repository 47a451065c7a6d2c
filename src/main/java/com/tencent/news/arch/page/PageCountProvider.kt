package com.tencent.news.arch.page

/**
 * Tells how many pages (sub pages of a channel) there are now; asked each time the count is needed.
 */
interface PageCountProvider {
    fun getPageCount(): Int
}
