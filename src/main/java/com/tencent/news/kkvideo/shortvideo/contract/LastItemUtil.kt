/*
 * Tells whether an index is the last one in the host's ItemList; a missing host or list yields
 * false. With 5 items, only index 4 is true.
 */
package com.tencent.news.kkvideo.shortvideo.contract

object LastItemUtil {
    @JvmStatic
    fun isLastItem(host: VideoPageHost?, index: Int): Boolean {
        return host != null && host.getBehavior(
            ItemList::class.java
        )?.let { index == it.getListCount() - 1 } ?: false
    }
}
