/*
 * Stores tagged players by integer key. matchesEntry is true only when an entry exists under the
 * key and its tag is equal. pollPlayer consumes the entry and hands back its player only when the
 * tag matches.
 */
package com.tencent.news.video

import android.util.SparseArray
import com.tencent.news.extension.post
import com.tencent.news.video.api.VideoPlayer

object PlayerEntryCache {
    val entries: SparseArray<PlayerEntry> = SparseArray()

    @JvmStatic
    fun matchesEntry(key: Int, tag: String): Boolean {
        val entry = entries[key]
        return entry?.tag == tag
    }

    @JvmStatic
    fun pollPlayer(key: Int, tag: String): VideoPlayer? {
        val entry = entries[key]
        entry ?: return null

        // The entry is removed before the tag check, so every poll consumes the key; for example,
        // pollPlayer(5, "b") on an entry tagged "a" drops that player and returns null.
        entries.remove(key)
        return if (entry.tag == tag) {
            entry.post()
            entry.player
        } else {
            entry.player.drop()
            null
        }
    }
}
