/*
 * Declares one callback that hands a published comment's CommentPublishObj to its listener.
 */
package com.tencent.news.biz.weibo.api;

import com.tencent.news.module.comment.pojo.CommentPublishObj;

public interface CommentPublishListener {
    /**
     * 评论发布后的回调
     * */
    void onCommentPublished(CommentPublishObj obj);
}
