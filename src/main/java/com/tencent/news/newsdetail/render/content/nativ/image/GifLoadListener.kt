/*
 * Callbacks for GIF loading: a tap on the fail view, or a cancelled load.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

interface GifLoadListener {
    fun onFailViewClicked()

    fun onCancelLoadGif()
}
