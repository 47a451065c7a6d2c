/*
 * Yes-or-no gate on whether the image a GifLoadInfo describes gets loaded.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

interface ImageLoadFilter {
    fun shouldLoad(info: GifLoadInfo): Boolean
}
