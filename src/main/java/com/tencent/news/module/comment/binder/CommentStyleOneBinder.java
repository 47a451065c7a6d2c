package com.tencent.news.module.comment.binder;

import android.content.Context;

import com.tencent.news.news.list.NewsListResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论样式一的Binder (CommentStyleOneViewHolder): the comment body and its footer on the style one row.
 */
public class CommentStyleOneBinder extends CommentBinderGroup {
    public CommentStyleOneBinder(Context context, int position, int viewType) {
        super(context, position, viewType);
        // The comment body binds first, then its footer (reply count, thumbs), as in the default row.
        List<BaseCommentBinder> binders = new ArrayList<>();
        binders.add(new CommentViewHolder(this.context, position, viewType));
        binders.add(new CommentFooterBinder(context, position, viewType));
        setBinders(binders);
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.commentStyleOneLayout;
    }
}
