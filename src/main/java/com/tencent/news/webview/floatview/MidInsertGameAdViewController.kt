/*
 * Builds a mid-insert game ad as a native float card, creating its view through the
 * MidInsertAdViewFactory service for the given SimpleNewsDetail. It places the view at the
 * location's x and y offsets with the location's width.
 */
package com.tencent.news.webview.floatview

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.ui.midinsert.MidInsertAdViewFactory

class MidInsertGameAdViewController(
    context: Context,
    simpleNewsDetail: SimpleNewsDetail,
    subNodeMgrProvider: RenderRequest
) : NativeFloatCardBase<View>(context, subNodeMgrProvider) {
    val simpleNewsDetail: SimpleNewsDetail = simpleNewsDetail

    override fun createView(context: Context): View {
        val createView =
            Services.get(MidInsertAdViewFactory::class.java)?.createView(context, simpleNewsDetail, 1)
        // If the service is absent or returns null, an empty View is used, so the card always has
        // a view to lay out.
        return createView ?: View(context)
    }

    override fun setLayoutParams(location: NativeFloatCardLocation?) {
        if (location != null) {
            // The height of -2 is WRAP_CONTENT, so the ad sizes itself vertically; a null location
            // leaves the params unchanged.
            val params = NewsDetailFloatCardContainerView.LayoutParams(
                location.widthPx,
                -2,
                location.xPx,
                location.yPx
            )
            getNativeFloatCard().layoutParams = params
        }
    }
}
