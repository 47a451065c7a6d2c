/*
 * Comment row in style three. It only supplies a CommentStyleThreeBinder, which is built from the
 * base constructor while itemPosition is still 0.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.CommentStyleThreeBinder;

/**
 * style3
 */
public class CommentStyleThreeViewHolder extends CommentViewHolder {

    public CommentStyleThreeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public BaseCommentBinder createBinder() {
        return new CommentStyleThreeBinder(getContext3(), itemPosition, 301);
    }
}
