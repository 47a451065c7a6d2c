/*
 * Forwards comment-count updates from the broadcast receiver to the single comment view set
 * through setExtraView; updates are dropped while that view is null.
 */
package com.tencent.news.webview;

import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.ui.view.NewsDetailCommentView;

public class WebDetailCommentCountCallback implements RefreshCommentNumBroadcastReceiver.CommentCountListener {

    private NewsDetailCommentView mExtraView;

    public NewsDetailCommentView getExtraView() {
        return mExtraView;
    }

    /**
     * 刷新评论数
     */
    @Override
    public void refreshCommentCount(String itemId, String channelId, long count) {
        if (mExtraView != null) {
            // The count is passed as a decimal string, so 12 becomes "12".
            mExtraView.updateCommentCount(itemId, count + "");
        }
    }

    public void setExtraView(NewsDetailCommentView extraView) {
        this.mExtraView = extraView;
    }
}
