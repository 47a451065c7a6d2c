/*
 * Comment row in style two. It only supplies a CommentStyleTwoBinder, which is built from the base
 * constructor while itemPosition is still 0.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.CommentStyleTwoBinder;

/**
 * style2
 */
public class CommentStyleTwoViewHolder extends CommentViewHolder {

    public CommentStyleTwoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public BaseCommentBinder createBinder() {
        return new CommentStyleTwoBinder(getContext3(), itemPosition, 201);
    }

}
