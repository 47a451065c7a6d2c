/*
 * Holds public references to the parts of the video detail page. clearViews empties and hides the
 * player container and removes any list headers, logging exceptions through SLog instead of
 * throwing them.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.SLog;

/**
 * Holder for the detail page views.
 */
public class DetailViewHolder {

    @NonNull
    public ViewGroup container;

    public KkDarkModeTitleBar titleBar;
    public FrameLayout playerContainer;
    public View divider;
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;
    public FrameLayout stickyContainer;
    public PullRefreshRecyclerFrameLayout pullRefreshFrame;
    public PullRefreshRecyclerView pullRefreshView;
    public LoadAndRetryBar loadRetryBar;
    public VideoRelatedArticleParent relatedArticleParent;
    public VideoCollectionParent collectionParent;
    public KkCommentParent commentParent;
    public View bottomView;
    public IconFontView shareIcon;
    public TextView titleText;

    /**
     * Leaves every field assigned. A null player container or list is skipped, and headers are
     * removed only when the header count is above zero.
     */
    public void clearViews() {
        if (playerContainer != null) {
            try {
                playerContainer.removeAllViews();
            } catch (Exception e) {
                SLog.logException(e);
            }
            // The container is hidden even when removeAllViews threw, because the exception is
            // caught first.
            playerContainer.setVisibility(View.GONE);
        }
        if (pullRefreshView != null && pullRefreshView.getHeaderViewsCount() > 0) {
            try {
                pullRefreshView.removeAllHeaderView();
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }
}
