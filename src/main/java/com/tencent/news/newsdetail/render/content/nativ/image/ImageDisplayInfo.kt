package com.tencent.news.newsdetail.render.content.nativ.image

/**
 * Layout state for one image; v2 and disableRadius default to false.
 */
data class ImageDisplayInfo(
    val index: Int,
    val width: Int,
    val height: Int,
    val textMode: Boolean,
    val collapsed: Boolean,
    val v2: Boolean = false,
    val disableRadius: Boolean = false
)
