/*
 * Callback interface through which a loader delivers groups of comment GIFs, together with the
 * request's API name, cache flag, query id and paging flag.
 */
package com.tencent.news.module.comment;

import com.tencent.news.module.comment.commentgif.model.CommentGifGroup;

import java.util.List;

public interface CommentGifListener {
    /**
     * 获得了一组表情
     */
    void whenGetGif(List<CommentGifGroup> groupList, String apiName, boolean isCache,
                    String queryId, boolean canLoadMore);
}
