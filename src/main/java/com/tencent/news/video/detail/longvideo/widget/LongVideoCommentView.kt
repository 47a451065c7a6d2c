/*
 * Bottom comment view that differs from its parent only in the layout id it supplies for the
 * comment list, long_video_comment_list_layout.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.video.R
import com.tencent.news.module.comment.view.bottom.BottomCommentView

class LongVideoCommentView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BottomCommentView(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    override fun commentListLayoutId(): Int {
        return R.layout.long_video_comment_list_layout
    }
}
