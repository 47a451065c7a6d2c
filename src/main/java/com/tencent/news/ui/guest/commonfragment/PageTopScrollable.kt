/*
 * Lets a scroll target's context return its page to the top.
 */
package com.tencent.news.ui.guest.commonfragment

interface PageTopScrollable {
    fun scrollToPageTop()
}
