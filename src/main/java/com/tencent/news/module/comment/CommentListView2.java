/*
 * Contract for the view side of a comment list page. The presenter uses it to switch loading,
 * offline and empty states, refresh or restore the title bar, request comments, delete locally,
 * let the view handle ads and hide or show parts of the UI. Through BuilderAccessTag it is tied to
 * the CommentPageCallback type. getCommentListViewDataList exposes the list's current data as a
 * List of Comment arrays.
 */
package com.tencent.news.module.comment;

import android.content.Context;

import com.tencent.news.module.BuilderAccessTag;
import com.tencent.news.module.comment.pojo.Comment;

import java.util.List;

/**
 * Description: 用于评论列表的View
 */

public interface CommentListView2 extends BuilderAccessTag<CommentPageCallback> {
    Context getContext();

    void inflateOfflineLoadingLayout();

    void hideOfflineLoadingLayout();

    boolean reFreshTitleBarInfo(String title, String logo, String newsurl, int defaultLogo);

    void releaseClearAndRemove();

    void showForbidCommentUI();

    boolean resumeTitleBar();

    void commentLoadComplete();

    void delCommentLocal();

    boolean commentListViewHandleAd();

    void hideLoading();

    void showLoading();

    void getComments();

    List<Comment[]> getCommentListViewDataList();

    void handleListViewSingleClick();

    void setAdapterAdSofaLonely(boolean adsofa);

    void setFirstPageCommentUI();

    void setLocationMapBgClickAble(boolean clickable);

    void setCommentListViewVisibility(int visibility);

    void setCommentListViewIsOffline(boolean offline);

    void hideCommentView(boolean animation);

    void showNearbyCommentInfo(String string);

    void hideCommentViewTips();
}
