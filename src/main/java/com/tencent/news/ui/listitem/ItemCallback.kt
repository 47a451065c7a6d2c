/*
 * A callback with one refresh() hook, given to list items.
 */
package com.tencent.news.ui.listitem

interface ItemCallback {
    fun refresh()
}
