package com.tencent.news.album.api.model

/**
 * Image orientations a picker may require; [dir] values are bit flags, so both can be OR-ed
 * together to mean "either orientation".
 */
enum class RequiredImageDirection(val dir: Int) {
    VERTICAL(1),
    HORIZONTAL(2),
}
