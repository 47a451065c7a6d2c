/*
 * Tunes the bottom comment list for the video detail reply panel. The header is always suppressed,
 * the page type reported is half_replylist, a custom layout is used, and the minimum page height
 * is -1.
 */
package com.tencent.news.videodetail

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.module.comment.view.bottom.BottomCommentListView

class VideoDetailCommentListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        BottomCommentListView(context, attrs, defStyleAttr) {

    override fun forceNoHeader(): Boolean {
        return true
    }

    override fun getCommentPageType(): String {
        return "half_replylist"
    }

    override fun getLayoutId(): Int {
        return VideoDrawableIds.drawableId22
    }

    override fun getMinPageHeight(): Int {
        return -1
    }
}
