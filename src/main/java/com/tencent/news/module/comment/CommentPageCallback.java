/*
 * Contract a comment page component offers its host: lifecycle hooks (pause, resume, release,
 * recycle, dismiss), the identifiers it works on, loading and refresh control with a status value,
 * scrolling, and replacing one comment item by id. The scroll listener type is the presenter's
 * CommentListCallback, so the presenter can observe the list through it.
 */
package com.tencent.news.module.comment;

import android.os.Handler;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.staytime.CommentAreaType;

public interface CommentPageCallback {
    void onPause();

    void release();

    void onResume();

    void dismiss();

    Handler getHandler();

    String getChannelId();

    String getCommentId();

    String getArticleId();

    Item getItem();

    void setItem(Item item);

    void setStatus(int status);

    boolean isEmpty();

    void load();

    void refresh();

    boolean hasMore();

    void clearData();

    void showLoading();

    void hideLoading();

    void scrollToTop();

    /**
     * The type string is limited to the values of the CommentAreaType annotation.
     */
    void setCommentAreaType(@CommentAreaType String type, boolean format);

    int getStatus();

    void recycle();

    void setOnScrollListener(CommentPresenterImpl.CommentListCallback listener);

    void setLoadEnabled(boolean loadEnabled);

    void refreshItemData(String oldId, Item newComment);

    boolean isShowing();
}
