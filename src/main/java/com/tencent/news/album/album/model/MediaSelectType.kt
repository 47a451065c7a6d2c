package com.tencent.news.album.album.model

/**
 * Kind of media the current selection holds; the first picked item fixes it, and it goes back to
 * INVALID when the selection is emptied.
 */
enum class MediaSelectType {
    INVALID,
    IMAGE,
    VIDEO,
}
