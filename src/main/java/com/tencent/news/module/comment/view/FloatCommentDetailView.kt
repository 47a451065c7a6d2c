/*
 * A comment detail view with a fixed layout that lets callers set the header pager's collapse
 * callback.
 */
package com.tencent.news.module.comment.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.commentlist.CommentListStrings

class FloatCommentDetailView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CommentDetailView(context, attrs, defStyleAttr) {
    override fun getLayoutResId() = CommentListStrings.commentDetailLayout

    /**
     * This does nothing unless the header pager is the float variant, and each call replaces the
     * previous callback.
     */
    fun onSlideRight(callback: ()->Unit) {
        (mScrollHeaderViewPager as? FloatCmtReplyLikeScrollHeaderViewPager)?.collapsePage = callback
    }
}
