/*
 * Hosts a FloatGifPlayerView as a native float card. setData passes the GIF url, fallback url and
 * autoplay flag to the view, then positions it from the location.
 */
package com.tencent.news.webview.floatview

import android.content.Context
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.ui.view.FloatGifPlayerView

class GifPlayerViewController(context: Context, subNodeMgrProvider: RenderRequest) :
    NativeFloatCardBase<FloatGifPlayerView>(context, subNodeMgrProvider) {

    override fun createView(context: Context): FloatGifPlayerView {
        return FloatGifPlayerView(context)
    }

    fun setData(location: NativeFloatCardLocation?, url: String, fallbackUrl: String, autoPlay: Boolean) {
        getNativeFloatCard().setUrl(url, fallbackUrl, autoPlay)
        // Placement is left to the inherited setLayoutParams.
        setLayoutParams(location)
    }
}
