/*
 * Click, long-click, load-state and GIF-touch callbacks for an image; the last two have defaults.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

interface ImageActionListener {
    fun onLongClick(info: GifLoadInfo)

    fun onClick(info: GifLoadInfo)

    fun onLoadStateChanged(success: Boolean) {
    }

    fun onGifTouch(view: GifImageView, success: Boolean): Boolean {
        return success
    }
}
