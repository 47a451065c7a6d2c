/*
 * Bottom comment list view set up for the long video page. It builds a LongVideoCommentListAdapter
 * with an operator handler attached, always suppresses the header, uses a full-parent minimum
 * height and reports its page type as half_replylist.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.tencent.news.module.comment.adapter.CommentListAdapter
import com.tencent.news.module.comment.view.bottom.BottomCommentListView

class LongVideoCommentListView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BottomCommentListView(context, attrs, defStyleAttr) {
    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun createCommentListAdapter(channelId: String?, commentListType: Int): CommentListAdapter {
        val adapter = LongVideoCommentListAdapter(mContext, mListView, channelId, commentListType)
        // The handler is created from this adapter, so the adapter has to exist before setHandler
        // can be called.
        adapter.setHandler(createCommentOperatorHandler(adapter))
        return adapter
    }

    override fun forceNoHeader(): Boolean {
        return true
    }

    override fun getMinPageHeight(): Int {
        // This is the MATCH_PARENT sentinel, not a pixel count, so the minimum height follows the
        // parent.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getCommentPageType(): String {
        return "half_replylist"
    }
}
