/*
 * Comment list adapter that, when constructed, installs a LongVideoCommentAdapter as its list
 * callback, so comment rows are created by that adapter's holder logic.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.content.Context
import com.tencent.news.module.comment.adapter.CommentListAdapter
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView

class LongVideoCommentListAdapter(context: Context?, refreshRecyclerView: PullRefreshRecyclerView?, channel: String?, commentListType: Int) : CommentListAdapter(context, refreshRecyclerView, channel, commentListType) {
    init {
        setListCallback(LongVideoCommentAdapter())
    }
}
