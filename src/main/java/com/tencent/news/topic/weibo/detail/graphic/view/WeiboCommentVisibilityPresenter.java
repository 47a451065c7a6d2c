/*
 * Decides whether a weibo detail's comment section should be hidden, and applies that decision to
 * the host view whenever the list asks whether more comments exist.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentListView2;
import com.tencent.news.module.comment.CommentPresenterImpl;
import com.tencent.news.module.comment.utils.CommentViewHelper;

public class WeiboCommentVisibilityPresenter extends CommentPresenterImpl {

    public WeiboCommentVisibilityPresenter(@NonNull CommentListView2 commentHostView) {
        super(commentHostView);
    }

    public static boolean isDeletedWeiboComment(Item item) {
        if (item == null) {
            return false;
        }
        if (item.isWeiBo() && item.isDeleteArticle()) {
            // A deleted weibo counts as having no comments only when its comment id is empty or
            // "-1"; the general CommentViewHelper check is skipped for it.
            return "-1".equals(item.getCommentid()) || TextUtils.isEmpty(item.getCommentid());
        }
        return CommentViewHelper.checkItem(item);
    }

    @Override
    public boolean hasMore() {
        // The same flag both hides the comment view and becomes the return value.
        boolean isDeletedWeiboComment = isDeletedWeiboComment(item);
        view.hideCommentView(isDeletedWeiboComment);
        return isDeletedWeiboComment;
    }
}
