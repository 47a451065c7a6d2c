/*
 * Supplies a page title through a callback rather than a return value; the title may be null.
 */
package com.tencent.news.video.auth.webview

interface TitleProvider {
    fun getTitle(callback: (title: String?) -> Unit)
}
