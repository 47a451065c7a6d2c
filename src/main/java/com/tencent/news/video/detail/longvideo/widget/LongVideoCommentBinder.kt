/*
 * Comment item binder that lets the parent set up its views and then resizes the title and reply
 * text to the t9 dimension in pixels.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.content.Context
import android.view.View
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.module.comment.binder.CommentItemBinder
import com.tencent.news.res.R

internal class LongVideoCommentBinder(context: Context?, index: Int, type: Int) : CommentItemBinder(context, index, type) {
    override fun initViews(view: View?) {
        super.initViews(view)

        // These calls run after super.initViews, so the t9 size replaces whatever size the parent
        // setup applied to both views.
        ViewUtils.setTextSizePx(titleView, getDimenPixels(R.dimen.t9))
        ViewUtils.setTextSizePx(replyView, getDimenPixels(R.dimen.t9))
    }
}
