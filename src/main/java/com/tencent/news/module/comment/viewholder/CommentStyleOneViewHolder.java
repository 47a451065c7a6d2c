/*
 * Comment row in style one. It only supplies a CommentStyleOneBinder, which is built from the base
 * constructor while itemPosition is still 0.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.CommentStyleOneBinder;

/**
 * style1
 */
public class CommentStyleOneViewHolder extends CommentViewHolder {
    public CommentStyleOneViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public BaseCommentBinder createBinder() {
        return new CommentStyleOneBinder(getContext3(), itemPosition, 113);
    }
}
