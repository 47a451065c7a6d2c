/*
 * Shows a long-video entrance as a float card in native detail content, built on
 * NativeFloatCardBase. createView supplies a LongVideoEntranceView, and setData and
 * setLayoutParams cast the base's card view back to that type. A location without a positive
 * height gets wrap-content height instead of the base layout.
 */
package com.tencent.news.newsdetail.render.content.nativ.entrance

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.newsdetail.view.DetailModel

class LongVideoEntranceCard(
    context: Context,
    request: RenderRequest
) : NativeFloatCardBase<View>(context, request) {

    /**
     * Runs the base setData first, then hands the detail model to the entrance view; the cast
     * works only while createView returns a LongVideoEntranceView.
     */
    override fun setData(detailModel: DetailModel, nativeFloatCardLocation: NativeFloatCardLocation?, vararg placeholders: Any) {
        super.setData(detailModel, nativeFloatCardLocation, *placeholders)
        (getNativeFloatCard() as LongVideoEntranceView).setData(detailModel)
    }

    override fun createView(context: Context): View {
        return createLongVideoView(context)
    }

    /**
     * 高度大于0时使用父类的实现
     * 否则按位置的宽度和坐标设置layoutParams, 高度为wrapContent
     * @param nativeFloatCardLocation
     */
    override fun setLayoutParams(nativeFloatCardLocation: NativeFloatCardLocation?) {
        // A null location leaves the current layout params as they are.
        if (nativeFloatCardLocation == null) return
        if (nativeFloatCardLocation.heightPx > 0) {
            super.setLayoutParams(nativeFloatCardLocation)
        } else {
            // Example: width 600, height 0, x 20, y 300 gives a 600px-wide card at (20, 300) that
            // sizes its own height.
            val params = NewsDetailFloatCardContainerView.LayoutParams(
                nativeFloatCardLocation.widthPx, ViewGroup.LayoutParams.WRAP_CONTENT,
                nativeFloatCardLocation.xPx, nativeFloatCardLocation.yPx
            )
            (getNativeFloatCard() as LongVideoEntranceView).layoutParams = params
        }
    }

    fun createLongVideoView(context: Context): LongVideoEntranceView {
        return LongVideoEntranceView(context)
    }
}
