/*
 * Makes the bottom comment view use its own comment-list layout. On clearReference it is recycled
 * through ViewPoolUtils instead of having its references cleared.
 */
package com.tencent.news.videodetail

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.module.comment.view.bottom.BottomCommentView
import com.tencent.news.module.comment.viewpool.ViewPoolUtils

class VideoDetailCommentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : BottomCommentView(context, attrs, defStyleAttr) {
    override fun commentListLayoutId(): Int {
        return VideoDrawableIds.drawableId24
    }

    override fun clearReference() {
        // 放置到视图池
        ViewPoolUtils.recycle(this)
    }
}
