/*
 * Counts how often a word pair is exposed, storing each count in EventTimelinePrefs under the
 * comma-joined pair, and ignores repeated reports that carry the same token id.
 */
package com.tencent.news.ui.search.frontpage.view

import com.tencent.news.ui.search.frontpage.EventTimelinePrefs

object SearchWordExposure {

    /**
     * Held only in memory, so deduplication by token id resets with the process while the stored
     * counts do not depend on it.
     */
    val recordedKeys: HashSet<String> = HashSet()

    fun joinWords(formerWord: String?, endWord: String?): String {
        // Null words become the text null, e.g. (null, "b") gives "null,b".
        return "$formerWord,$endWord"
    }

    fun recordExposure(formerWord: String, endWord: String, tknId: String) {
        if (tknId in recordedKeys) return
        recordedKeys.add(tknId)
        val key = joinWords(formerWord, endWord)
        val count = EventTimelinePrefs.readInt(key)
        EventTimelinePrefs.saveCurrentDate()
        EventTimelinePrefs.saveInt(key, count + 1)
    }
}
