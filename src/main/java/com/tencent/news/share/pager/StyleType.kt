package com.tencent.news.share.pager

/**
 * Colour scheme of a typed share style.
 */
enum class StyleType {
    WHITE,
    BLACK,
    BLUE,
}
