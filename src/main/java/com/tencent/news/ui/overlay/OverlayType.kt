package com.tencent.news.ui.overlay

/**
 * Where an overlay is shown over a page: as a banner, or as a pendant.
 */
enum class OverlayType {
    BANNER,
    PENDANT,
}
