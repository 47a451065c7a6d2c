package com.tencent.news.core.tads.olympic

// Maps a result code to its ad error code; unknown codes give -1.
fun toErrorCode(code: Int): Int {
    return when (code) {
        1 -> 125
        2 -> 127
        3 -> 126
        else -> -1
    }
}

/**
 * Gives the same result as toErrorCode for every code; for example, 3 gives 126.
 */
fun resolveErrorCode(code: Int): Int = toErrorCode(code)
