/*
 * A news-detail bottom view that only supplies which layout the base bottom view uses.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.share.ShareLayoutIds

class NewsDetailCaptureBottomView(context: Context, attrs: AttributeSet? = null) :
    CaptureBottomView(context, attrs) {

    /**
     * A getter, so the value is read on every access.
     */
    override val layoutId: Int
        get() = ShareLayoutIds.captureBottomLayout
}
