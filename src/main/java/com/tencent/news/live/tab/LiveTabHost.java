/*
 * Lets a live tab page reach its host: nullable comment cell callbacks, comment scroll target and
 * touch-intercepting content view, plus channel-change notification.
 */
package com.tencent.news.live.tab;

import androidx.annotation.Nullable;

import com.tencent.news.live.tab.comment.ScrollTarget;
import com.tencent.news.live.tab.comment.cell.CommentCellListener;
import com.tencent.news.ui.view.TouchInterceptor;

public interface LiveTabHost {

    @Nullable
    CommentCellListener getCommentCellHost();

    @Nullable
    ScrollTarget getCommentHost();

    @Nullable
    TouchInterceptor getContentView();

    void onChannelChanged(String channelId);
}
