/*
 * Immutable start/end pair compared by value, so equal ranges also hash alike and can serve as map
 * or set keys.
 */
package com.tencent.news.bws.view.simpleText

class TextRange(val start: Int, val end: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) return false
        val range = other as TextRange
        return (start == range.start) && (end == range.end)
    }

    override fun hashCode(): Int {
        // For start 2 and end 5 the hash is 2*31+5 = 67.
        return start * 31 + end
    }

    override fun toString(): String {
        return "Range{from=$start, to=$end}"
    }
}
