/*
 * Single query for whether the click video cover should be used.
 */
package com.tencent.news.ui.page.component

interface ClickVideoCoverProvider {
    fun useClickVideoCover(): Boolean
}
