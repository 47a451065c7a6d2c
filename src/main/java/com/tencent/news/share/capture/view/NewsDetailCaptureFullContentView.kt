/*
 * A news-detail full-content view that picks its layout and turns off card styling.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.share.ShareLayoutIds

class NewsDetailCaptureFullContentView(context: Context, attrs: AttributeSet? = null) :
    CaptureFullContentView(context, attrs) {

    override val layoutId: Int
        get() = ShareLayoutIds.captureFullContentLayout

    /**
     * The empty body means this subclass applies no card styling of its own.
     */
    override fun showCardStyle() {
    }
}
