package com.tencent.news.album.album.model

/**
 * Which media the local album page shows: videos or pictures.
 */
enum class PageStatus {
    PAGE_VIDEO,
    PAGE_PICTURE,
}
