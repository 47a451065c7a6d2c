/*
 * Gives callbacks and state for showing, hiding and enabling clicks on the video comment area.
 */
package com.tencent.news.kkvideo.detail.comment

interface CommentController {
    /**
     * 评论区是否正在展示
     */
    val isCommentShown: Boolean

    /**
     * 设置评论区可响应的点击事件
     */
    fun setCommentEnabled(enable: Boolean)

    /**
     * 收起视频评论区
     */
    fun onCommentHidden()

    /**
     * 展示视频评论区
     */
    fun onCommentShown()
}
