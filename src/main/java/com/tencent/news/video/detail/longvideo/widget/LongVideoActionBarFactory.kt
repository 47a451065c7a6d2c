/*
 * Marked with @Service, this LongVideoViewFactory answers each createView call with a new
 * LongVideoActionBar built from the given FrameLayout and ShareDialogHolder.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.widget.FrameLayout
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoViewFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.ShareDialogHolder

@Service
class LongVideoActionBarFactory : LongVideoViewFactory {
    override fun createView(layout: FrameLayout, holder: ShareDialogHolder): LongVideoItemView {
        return LongVideoActionBar(layout, holder)
    }
}
