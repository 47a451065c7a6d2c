/*
 * Lets an object update itself on demand, as LiveAnchorEntry does by showing or hiding.
 */
package com.tencent.news.live

interface Refreshable {
    fun refresh()
}
