/*
 * Wraps another ImageActionListener for one ImageFloatCardView: clicks and long clicks pass
 * straight through, touches use the interface default, and load-state changes also reach the card.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

internal class GifClickListener(
    private val listener: ImageActionListener,
    private val view: ImageFloatCardView
) : ImageActionListener {
    override fun onClick(gifLoadInfo: GifLoadInfo) {
        listener.onClick(gifLoadInfo)
    }

    /**
     * Reading the card's loadStateView inflates that view on first access and adds it to the card.
     */
    override fun onLoadStateChanged(isOnLoading: Boolean) {
        super.onLoadStateChanged(isOnLoading)
        if (!isOnLoading) {
            view.loadStateView.setState(LoadState.LOADING_GIF)
        }
    }

    override fun onLongClick(gifLoadInfo: GifLoadInfo) {
        listener.onLongClick(gifLoadInfo)
    }

    override fun onGifTouch(imageView: GifImageView, isDown: Boolean): Boolean {
        return super.onGifTouch(imageView, isDown)
    }
}
