/*
 * Contract for a comment view: it is given a comment with its channel, item, background style and
 * host, can be refreshed per channel and type, and takes a click listener.
 */
package com.tencent.news

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.ui.listitem.ListItemHost

interface CommentView2 {
    /**
     * 设置评论数据
     */
    fun setData(comment: Comment?, channel: String?, item: Item?, useRoundBg: Boolean, host: ListItemHost?)

    fun refresh(channelId: String?, type: Long)

    fun setOnCommentClickListener(l: View.OnClickListener)
}
