/*
 * Wraps an H5CellView as a native float card placed full width at the location's y offset.
 * setWebPageScriptCallback gives the view the script callback and registers this controller as its
 * size listener. Height changes then reach onHeightChanged, which reports the card's new size to
 * every registered listener.
 */
package com.tencent.news.webview.floatview

import android.content.Context
import com.tencent.news.detail.interfaces.DetailEventCallback
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.webview.WebViewSizeChangeListener

class H5CellViewController(context: Context, subNodeMgrProvider: RenderRequest) :
    NativeFloatCardBase<H5CellView>(context, subNodeMgrProvider), WebViewSizeChangeListener {

    override fun createView(context: Context): H5CellView {
        return H5CellView(context)
    }

    override fun onHeightChanged() {
        // With no location the change is dropped; the location id tells listeners which card
        // changed size.
        location?.let { location ->
            sizeChangedListeners.forEach { listener ->
                val view = getNativeFloatCard()
                // Posting reads width and height after the current UI message, so a pending layout
                // has a chance to run first.
                view.post {
                    listener.onNativeFloatCardSizeChanged(
                        location.id,
                        view.width,
                        view.height,
                    )
                }
            }
        }
    }

    override fun setData(data: DetailModel, location: NativeFloatCardLocation?, vararg others: Any) {
        super.setData(data, location, *others)
        // The view is filled only when a location exists, because its id and index are passed
        // along.
        location?.let {
            this.getNativeFloatCard().setData(
                it.id,
                data.newsChannel,
                data.simpleNews,
                it.index,
            )
        }
    }

    override fun setLayoutParams(location: NativeFloatCardLocation?) {
        if (location != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and x is 0, so the card spans the
            // container width; a null location leaves the params unchanged.
            val params = NewsDetailFloatCardContainerView.LayoutParams(-1, -2, 0, location.yPx)
            getNativeFloatCard().layoutParams = params
        }
    }

    override fun setWebPageScriptCallback(callback: DetailEventCallback) {
        super.setWebPageScriptCallback(callback)
        getNativeFloatCard().apply {
            setWebPageScriptCallback(callback)
            setFloatViewSizeChangedCallback(this@H5CellViewController)
        }
    }
}
